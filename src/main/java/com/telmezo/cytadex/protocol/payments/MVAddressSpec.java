/*
 * A Thrift struct with ten nullable fields: six strings and four nested structs (one
 * MVImageReferenceWithParams and three MVInputField). In every isSet method null means unset, and
 * equals, hashCode, compareTo, toString and both wire formats all branch on that null test. The
 * read and write methods pick a scheme from the static schemes map by the protocol's scheme class.
 * The StandardScheme is field-tagged and skips unknown or mistyped fields; the TupleScheme writes
 * a 10-bit presence mask followed by the set values in id order. Java serialization goes through
 * the same path by encoding the struct with TCompactProtocol in writeObject and readObject. The
 * ids 1 to 10 are written out separately in the TField descriptors, the _Fields enum, metaDataMap
 * and both schemes, so all of them must stay in step.
 */
package com.telmezo.cytadex.protocol.payments;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import app.support.MessageFormatter;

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
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements TBase so Thrift protocols can read and write it, Serializable through the writeObject
 * and readObject hooks below, and Comparable through the field-by-field ordering in compareTo.
 */
public class MVAddressSpec implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Each descriptor pairs the wire name with a TType code (11 for string, 12 for struct) and the
     * field id. The standard scheme writes one of these before each value, and its read switch
     * matches on the same ids and type codes.
     */
    public static final TField KEY_FIELD_DESC = new TField("key", (byte) 11, (short) 1);
    public static final TField CTA_TITLE_FIELD_DESC = new TField("ctaTitle", (byte) 11, (short) 2);
    public static final TField CTA_SUBTITLE_FIELD_DESC = new TField("ctaSubtitle", (byte) 11, (short) 3);
    public static final TField CTA_IMAGE_FIELD_DESC = new TField("ctaImage", (byte) 12, (short) 4);
    public static final TField SCREEN_TITLE_FIELD_DESC = new TField("screenTitle", (byte) 11, (short) 5);
    public static final TField SCREEN_SUBTITLE_FIELD_DESC = new TField("screenSubtitle", (byte) 11, (short) 6);
    public static final TField CITY_INPUT_FIELD_FIELD_DESC = new TField("cityInputField", (byte) 12, (short) 7);
    public static final TField STREET_INPUT_FIELD_FIELD_DESC = new TField("streetInputField", (byte) 12, (short) 8);
    public static final TField NUMBER_INPUT_FIELD_FIELD_DESC = new TField("numberInputField", (byte) 12, (short) 9);
    public static final TField FILE_PATH_FIELD_DESC = new TField("filePath", (byte) 11, (short) 10);
    // Scheme factories keyed by the protocol's scheme class
    public static final HashMap schemes;
    /**
     * Maps each field to its name, requirement code and value type. It is filled once in the
     * static block below and wrapped as unmodifiable there, so callers can read entries but not
     * change them.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Holds CTA_SUBTITLE alone, which matches the metadata: ctaSubtitle is the one field with
     * requirement code 2 (optional), while every other field uses 3 (default).
     */
    private _Fields[] optionals = new _Fields[]{_Fields.CTA_SUBTITLE};
    /**
     * The schemes and the copy constructor read and assign these public fields directly. A null
     * reference is the only marker of an unset field, so assigning null unsets it.
     */
    public String key;
    public String ctaTitle;
    public String ctaSubtitle;
    /**
     * Nested structs are serialized by their own write and read into the same protocol, and are
     * copied by their own copy constructors.
     */
    public MVImageReferenceWithParams ctaImage;
    public String screenTitle;
    public String screenSubtitle;
    /**
     * All three input fields share the one nested type MVInputField; on the wire only their ids 7,
     * 8 and 9 tell them apart.
     */
    public MVInputField cityInputField;
    public MVInputField streetInputField;
    public MVInputField numberInputField;
    public String filePath;

    /**
     * Binds each wire id to its field name. findByThriftId, the byName map and the TField
     * descriptors above must agree, since the same field can be reached through any of them.
     */
    public enum _Fields implements TFieldIdEnum {
        KEY((short) 1, "key"),
        CTA_TITLE((short) 2, "ctaTitle"),
        CTA_SUBTITLE((short) 3, "ctaSubtitle"),
        CTA_IMAGE((short) 4, "ctaImage"),
        SCREEN_TITLE((short) 5, "screenTitle"),
        SCREEN_SUBTITLE((short) 6, "screenSubtitle"),
        CITY_INPUT_FIELD((short) 7, "cityInputField"),
        STREET_INPUT_FIELD((short) 8, "streetInputField"),
        NUMBER_INPUT_FIELD((short) 9, "numberInputField"),
        FILE_PATH((short) 10, "filePath");
        
        private static final Map<String, _Fields> byName;
        private final String _fieldName;
        private final short _thriftId;

        static {
            // Filled from every constant when the enum class initializes, keyed by the wire name
            // rather than the constant name, so "ctaTitle" finds CTA_TITLE while "CTA_TITLE" finds
            // nothing.
            byName = new HashMap();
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

        /**
         * Returns null rather than throwing for a name that matches no field exactly.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Uses a switch instead of a map lookup. Any id outside 1 to 10 gives null, which lets
         * callers treat an unknown id as absent instead of failing.
         */
        public static _Fields findByThriftId(int i) {
            switch (i) {
                case 1:
                    return KEY;
                case 2:
                    return CTA_TITLE;
                case 3:
                    return CTA_SUBTITLE;
                case 4:
                    return CTA_IMAGE;
                case 5:
                    return SCREEN_TITLE;
                case 6:
                    return SCREEN_SUBTITLE;
                case 7:
                    return CITY_INPUT_FIELD;
                case 8:
                    return STREET_INPUT_FIELD;
                case 9:
                    return NUMBER_INPUT_FIELD;
                case 10:
                    return FILE_PATH;
                default:
                    return null;
            }
        }

        /**
         * For callers that must not go on with an unknown id: 3 returns CTA_SUBTITLE, while 11
         * throws IllegalArgumentException.
         */
        public static _Fields findByThriftIdOrThrow(int i) {
            _Fields findByThriftId = findByThriftId(i);
            if (findByThriftId != null) {
                return findByThriftId;
            }
            throw new IllegalArgumentException(MessageFormatter.format(i, "Field ", " doesn't exist!"));
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }
    }

    /**
     * Leaves every field null, so a fresh instance has nothing set; the standard and tuple readers
     * then fill it in place.
     */
    public MVAddressSpec() {
    }

    /**
     * Sets every field except ctaSubtitle, the one optional field, which stays null until it is
     * assigned directly.
     */
    public MVAddressSpec(String key, String ctaTitle, MVImageReferenceWithParams ctaImage, String screenTitle, String screenSubtitle, MVInputField cityInputField, MVInputField streetInputField, MVInputField numberInputField, String filePath) {
        this();
        this.key = key;
        this.ctaTitle = ctaTitle;
        this.ctaImage = ctaImage;
        this.screenTitle = screenTitle;
        this.screenSubtitle = screenSubtitle;
        this.cityInputField = cityInputField;
        this.streetInputField = streetInputField;
        this.numberInputField = numberInputField;
        this.filePath = filePath;
    }

    /**
     * Copies only the set fields, so null fields stay null. The strings are shared as references,
     * while the four nested structs are rebuilt with their own copy constructors rather than
     * shared.
     */
    public MVAddressSpec(MVAddressSpec other) {
        if (other.isSetKey()) {
            this.key = other.key;
        }
        if (other.isSetCtaTitle()) {
            this.ctaTitle = other.ctaTitle;
        }
        if (other.isSetCtaSubtitle()) {
            this.ctaSubtitle = other.ctaSubtitle;
        }
        if (other.isSetCtaImage()) {
            this.ctaImage = new MVImageReferenceWithParams(other.ctaImage);
        }
        if (other.isSetScreenTitle()) {
            this.screenTitle = other.screenTitle;
        }
        if (other.isSetScreenSubtitle()) {
            this.screenSubtitle = other.screenSubtitle;
        }
        if (other.isSetCityInputField()) {
            this.cityInputField = new MVInputField(other.cityInputField);
        }
        if (other.isSetStreetInputField()) {
            this.streetInputField = new MVInputField(other.streetInputField);
        }
        if (other.isSetNumberInputField()) {
            this.numberInputField = new MVInputField(other.numberInputField);
        }
        if (other.isSetFilePath()) {
            this.filePath = other.filePath;
        }
    }

    /**
     * Returns a new instance built by the copy constructor above, so the copy goes only as deep as
     * the nested structs' own copy constructors go.
     */
    @Override
    public final TBase deepCopy() {
        return new MVAddressSpec(this);
    }

    /**
     * Each isSet method is only a null test, so there are no separate presence flags to keep in
     * sync with the fields.
     */
    public final boolean isSetKey() {
        return this.key != null;
    }

    public final boolean isSetCtaTitle() {
        return this.ctaTitle != null;
    }

    public final boolean isSetCtaSubtitle() {
        return this.ctaSubtitle != null;
    }

    public final boolean isSetCtaImage() {
        return this.ctaImage != null;
    }

    public final boolean isSetScreenTitle() {
        return this.screenTitle != null;
    }

    public final boolean isSetScreenSubtitle() {
        return this.screenSubtitle != null;
    }

    public final boolean isSetCityInputField() {
        return this.cityInputField != null;
    }

    public final boolean isSetStreetInputField() {
        return this.streetInputField != null;
    }

    public final boolean isSetNumberInputField() {
        return this.numberInputField != null;
    }

    public final boolean isSetFilePath() {
        return this.filePath != null;
    }

    /**
     * Compares the fields in id order, and the first mismatch returns false. For each field,
     * either both sides are unset, or both are set and equal by that field's own equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof MVAddressSpec) {
            MVAddressSpec other = (MVAddressSpec) obj;
            boolean isSetKey = isSetKey();
            boolean isSetKey2 = other.isSetKey();
            // For example, if this.key is null and other.key is "a", the first arm fails because
            // neither side is... rather, one side is set, and the second arm fails because the
            // other side is unset, so control falls through to the final false.
            if ((!isSetKey && !isSetKey2) || (isSetKey && isSetKey2 && this.key.equals(other.key))) {
                isSetKey = isSetCtaTitle();
                isSetKey2 = other.isSetCtaTitle();
                if ((!isSetKey && !isSetKey2) || (isSetKey && isSetKey2 && this.ctaTitle.equals(other.ctaTitle))) {
                    isSetKey = isSetCtaSubtitle();
                    isSetKey2 = other.isSetCtaSubtitle();
                    if ((!isSetKey && !isSetKey2) || (isSetKey && isSetKey2 && this.ctaSubtitle.equals(other.ctaSubtitle))) {
                        isSetKey = isSetCtaImage();
                        isSetKey2 = other.isSetCtaImage();
                        if ((!isSetKey && !isSetKey2) || (isSetKey && isSetKey2 && this.ctaImage.equals(other.ctaImage))) {
                            isSetKey = isSetScreenTitle();
                            isSetKey2 = other.isSetScreenTitle();
                            if ((!isSetKey && !isSetKey2) || (isSetKey && isSetKey2 && this.screenTitle.equals(other.screenTitle))) {
                                isSetKey = isSetScreenSubtitle();
                                isSetKey2 = other.isSetScreenSubtitle();
                                if ((!isSetKey && !isSetKey2) || (isSetKey && isSetKey2 && this.screenSubtitle.equals(other.screenSubtitle))) {
                                    isSetKey = isSetCityInputField();
                                    isSetKey2 = other.isSetCityInputField();
                                    if ((!isSetKey && !isSetKey2) || (isSetKey && isSetKey2 && this.cityInputField.equals(other.cityInputField))) {
                                        isSetKey = isSetStreetInputField();
                                        isSetKey2 = other.isSetStreetInputField();
                                        if ((!isSetKey && !isSetKey2) || (isSetKey && isSetKey2 && this.streetInputField.equals(other.streetInputField))) {
                                            isSetKey = isSetNumberInputField();
                                            isSetKey2 = other.isSetNumberInputField();
                                            if ((!isSetKey && !isSetKey2) || (isSetKey && isSetKey2 && this.numberInputField.equals(other.numberInputField))) {
                                                isSetKey = isSetFilePath();
                                                isSetKey2 = other.isSetFilePath();
                                                // Reached only when the first nine fields all
                                                // matched, so filePath alone decides the result.
                                                if (!isSetKey && !isSetKey2) {
                                                    return true;
                                                }
                                                return isSetKey && isSetKey2 && this.filePath.equals(other.filePath);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Feeds a presence flag before each set value, in the same field order as equals, so equal
     * objects give equal hashes. An unset field and a set one also contribute different inputs.
     */
    @Override
    public final int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean isSetKey = isSetKey();
        builder.appendBoolean(isSetKey);
        if (isSetKey) {
            builder.append(this.key);
        }
        isSetKey = isSetCtaTitle();
        builder.appendBoolean(isSetKey);
        if (isSetKey) {
            builder.append(this.ctaTitle);
        }
        isSetKey = isSetCtaSubtitle();
        builder.appendBoolean(isSetKey);
        if (isSetKey) {
            builder.append(this.ctaSubtitle);
        }
        isSetKey = isSetCtaImage();
        builder.appendBoolean(isSetKey);
        if (isSetKey) {
            builder.append(this.ctaImage);
        }
        isSetKey = isSetScreenTitle();
        builder.appendBoolean(isSetKey);
        if (isSetKey) {
            builder.append(this.screenTitle);
        }
        isSetKey = isSetScreenSubtitle();
        builder.appendBoolean(isSetKey);
        if (isSetKey) {
            builder.append(this.screenSubtitle);
        }
        isSetKey = isSetCityInputField();
        builder.appendBoolean(isSetKey);
        if (isSetKey) {
            builder.append(this.cityInputField);
        }
        isSetKey = isSetStreetInputField();
        builder.appendBoolean(isSetKey);
        if (isSetKey) {
            builder.append(this.streetInputField);
        }
        isSetKey = isSetNumberInputField();
        builder.appendBoolean(isSetKey);
        if (isSetKey) {
            builder.append(this.numberInputField);
        }
        isSetKey = isSetFilePath();
        builder.appendBoolean(isSetKey);
        if (isSetKey) {
            builder.append(this.filePath);
        }
        // The builder's running total after all ten fields is the hash.
        return builder.total;
    }

    /**
     * Orders first by exact class name, then field by field in id order. For each field it
     * compares presence first, where an unset field sorts before a set one, and then the values by
     * their own compareTo.
     */
    @Override
    public final int compareTo(Object obj) {
        // A null argument passes this cast and then throws NullPointerException at
        // other.getClass(). An argument that is not an MVAddressSpec throws ClassCastException
        // here.
        MVAddressSpec other = (MVAddressSpec) obj;
        int compareTo;
        // Instances of different classes, such as two subclasses, are ordered by class name alone,
        // before any field is looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Boolean.compareTo puts false before true. If this has key set and other does not, the
        // result is 1 and this sorts after other.
        int compareTo2 = Boolean.valueOf(isSetKey()).compareTo(Boolean.valueOf(other.isSetKey()));
        if (compareTo2 != 0) {
            return compareTo2;
        }
        // Only reached when both sides have the same presence, so checking this side alone shows
        // that other.key is also non-null.
        if (isSetKey() && (compareTo = this.key.compareTo(other.key)) != 0) {
            return compareTo;
        }
        // Every later field repeats the same two steps, presence and then value, and the first
        // non-zero step decides the result.
        int compareTo3 = Boolean.valueOf(isSetCtaTitle()).compareTo(Boolean.valueOf(other.isSetCtaTitle()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (isSetCtaTitle()) {
            compareTo3 = this.ctaTitle.compareTo(other.ctaTitle);
            if (compareTo3 != 0) {
                return compareTo3;
            }
        }
        compareTo3 = Boolean.valueOf(isSetCtaSubtitle()).compareTo(Boolean.valueOf(other.isSetCtaSubtitle()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (isSetCtaSubtitle()) {
            compareTo3 = this.ctaSubtitle.compareTo(other.ctaSubtitle);
            if (compareTo3 != 0) {
                return compareTo3;
            }
        }
        compareTo3 = Boolean.valueOf(isSetCtaImage()).compareTo(Boolean.valueOf(other.isSetCtaImage()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (isSetCtaImage()) {
            compareTo3 = this.ctaImage.compareTo(other.ctaImage);
            if (compareTo3 != 0) {
                return compareTo3;
            }
        }
        compareTo3 = Boolean.valueOf(isSetScreenTitle()).compareTo(Boolean.valueOf(other.isSetScreenTitle()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (isSetScreenTitle()) {
            compareTo3 = this.screenTitle.compareTo(other.screenTitle);
            if (compareTo3 != 0) {
                return compareTo3;
            }
        }
        compareTo3 = Boolean.valueOf(isSetScreenSubtitle()).compareTo(Boolean.valueOf(other.isSetScreenSubtitle()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (isSetScreenSubtitle()) {
            compareTo3 = this.screenSubtitle.compareTo(other.screenSubtitle);
            if (compareTo3 != 0) {
                return compareTo3;
            }
        }
        compareTo3 = Boolean.valueOf(isSetCityInputField()).compareTo(Boolean.valueOf(other.isSetCityInputField()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (isSetCityInputField()) {
            compareTo3 = this.cityInputField.compareTo(other.cityInputField);
            if (compareTo3 != 0) {
                return compareTo3;
            }
        }
        compareTo3 = Boolean.valueOf(isSetStreetInputField()).compareTo(Boolean.valueOf(other.isSetStreetInputField()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (isSetStreetInputField()) {
            compareTo3 = this.streetInputField.compareTo(other.streetInputField);
            if (compareTo3 != 0) {
                return compareTo3;
            }
        }
        compareTo3 = Boolean.valueOf(isSetNumberInputField()).compareTo(Boolean.valueOf(other.isSetNumberInputField()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (isSetNumberInputField()) {
            compareTo3 = this.numberInputField.compareTo(other.numberInputField);
            if (compareTo3 != 0) {
                return compareTo3;
            }
        }
        compareTo3 = Boolean.valueOf(isSetFilePath()).compareTo(Boolean.valueOf(other.isSetFilePath()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (isSetFilePath()) {
            compareTo = this.filePath.compareTo(other.filePath);
            if (compareTo != 0) {
                return compareTo;
            }
        }
        // All ten fields tie, which agrees with equals returning true for two instances of the
        // same class.
        return 0;
    }

    /**
     * Looks up the scheme factory by the protocol's scheme class and gets a fresh scheme on each
     * call. A protocol whose scheme class is neither StandardScheme nor TupleScheme finds no
     * entry, and the call fails with NullPointerException.
     */
    @Override
    public final void read(TProtocol protocol) throws TException {
        ((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    /**
     * Dispatches the same way as read, so a value must be written and read with protocols of the
     * same scheme for the bytes to line up.
     */
    @Override
    public final void write(TProtocol protocol) throws TException {
        ((SchemeFactory) schemes.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

    /**
     * Prints the fields in id order as name:value pairs and writes null for unset ones.
     * ctaSubtitle is the exception: it is left out entirely when unset. For example, with only key
     * "k" set the result is MVAddressSpec(key:k, ctaTitle:null, ctaImage:null, screenTitle:null,
     * ...).
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("MVAddressSpec(");
        stringBuilder.append("key:");
        String key = this.key;
        if (key == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(key);
        }
        stringBuilder.append(", ");
        stringBuilder.append("ctaTitle:");
        String ctaTitle = this.ctaTitle;
        if (ctaTitle == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(ctaTitle);
        }
        if (isSetCtaSubtitle()) {
            stringBuilder.append(", ");
            stringBuilder.append("ctaSubtitle:");
            String ctaSubtitle = this.ctaSubtitle;
            if (ctaSubtitle == null) {
                stringBuilder.append("null");
            } else {
                stringBuilder.append(ctaSubtitle);
            }
        }
        stringBuilder.append(", ");
        stringBuilder.append("ctaImage:");
        MVImageReferenceWithParams ctaImage = this.ctaImage;
        if (ctaImage == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(ctaImage);
        }
        stringBuilder.append(", ");
        stringBuilder.append("screenTitle:");
        String screenTitle = this.screenTitle;
        if (screenTitle == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(screenTitle);
        }
        stringBuilder.append(", ");
        stringBuilder.append("screenSubtitle:");
        String screenSubtitle = this.screenSubtitle;
        if (screenSubtitle == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(screenSubtitle);
        }
        stringBuilder.append(", ");
        stringBuilder.append("cityInputField:");
        MVInputField cityInputField = this.cityInputField;
        if (cityInputField == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(cityInputField);
        }
        stringBuilder.append(", ");
        stringBuilder.append("streetInputField:");
        MVInputField streetInputField = this.streetInputField;
        if (streetInputField == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(streetInputField);
        }
        stringBuilder.append(", ");
        stringBuilder.append("numberInputField:");
        MVInputField numberInputField = this.numberInputField;
        if (numberInputField == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(numberInputField);
        }
        stringBuilder.append(", ");
        stringBuilder.append("filePath:");
        String filePath = this.filePath;
        if (filePath == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(filePath);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * The standard scheme calls this before writing and after reading. Its body raises nothing, so
     * a struct with every field null passes at both points; the tuple scheme does not call it at
     * all.
     */
    public final void validate() throws TException {
        // Nested structs need no checks of their own; only their presence is touched.
        if (this.ctaImage != null) {
            this.ctaImage.getClass();
        }
        if (this.cityInputField != null) {
            this.cityInputField.getClass();
        }
        if (this.streetInputField != null) {
            this.streetInputField.getClass();
        }
        if (this.numberInputField != null) {
            this.numberInputField.getClass();
        }
    }

    /**
     * Java serialization hook. Instead of default field-by-field serialization, the struct is
     * written as Thrift compact-protocol bytes over the object stream, and any TException is
     * wrapped so callers see an IOException.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            // TCompactProtocol reports StandardScheme as its scheme, so this goes through the
            // field-tagged writer and its validate call.
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Mirrors writeObject. Java deserialization does not run this class's constructors or field
     * initializers, so the fields start as null and the standard reader fills the ones present in
     * the stream.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Registers exactly two schemes, keyed by the scheme classes that protocols return from
        // getScheme. read and write rely on this map being filled before any instance is
        // serialized, which class initialization ensures.
        SchemeFactory standardSchemeFactory = new StandardSchemeFactory();
        SchemeFactory tupleSchemeFactory = new TupleSchemeFactory();
        HashMap hashMap = new HashMap();
        schemes = hashMap;
        hashMap.put(StandardScheme.class, standardSchemeFactory);
        schemes.put(TupleScheme.class, tupleSchemeFactory);
        // EnumMap keeps the entries in _Fields order. Each value records the wire name, the
        // requirement code (3 for default, 2 for optional) and the value type, with StructMetaData
        // naming the nested class for struct fields.
        Map enumMap = new EnumMap(_Fields.class);
        enumMap.put(_Fields.KEY, new FieldMetaData("key", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        enumMap.put(_Fields.CTA_TITLE, new FieldMetaData("ctaTitle", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        enumMap.put(_Fields.CTA_SUBTITLE, new FieldMetaData("ctaSubtitle", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        enumMap.put(_Fields.CTA_IMAGE, new FieldMetaData("ctaImage", (byte) 3, new StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
        enumMap.put(_Fields.SCREEN_TITLE, new FieldMetaData("screenTitle", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        enumMap.put(_Fields.SCREEN_SUBTITLE, new FieldMetaData("screenSubtitle", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        enumMap.put(_Fields.CITY_INPUT_FIELD, new FieldMetaData("cityInputField", (byte) 3, new StructMetaData((byte) 12, MVInputField.class)));
        enumMap.put(_Fields.STREET_INPUT_FIELD, new FieldMetaData("streetInputField", (byte) 3, new StructMetaData((byte) 12, MVInputField.class)));
        enumMap.put(_Fields.NUMBER_INPUT_FIELD, new FieldMetaData("numberInputField", (byte) 3, new StructMetaData((byte) 12, MVInputField.class)));
        enumMap.put(_Fields.FILE_PATH, new FieldMetaData("filePath", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        // Registers the map under this class in libthrift's global metadata registry, so code that
        // looks up field metadata by class can find it.
        FieldMetaData.addStructMetaDataMap(MVAddressSpec.class, metaDataMap);
    }

    /**
     * Returns a new scheme object on each call. The scheme classes here declare no fields; all
     * data lives in the struct passed to them.
     */
    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVAddressSpecStandardScheme();
        }
    }

    /**
     * Chosen for protocols that report TupleScheme, such as TTupleProtocol; the scheme's read and
     * write cast the protocol to TTupleProtocol.
     */
    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVAddressSpecTupleScheme();
        }
    }

    /**
     * Compact positional format: a 10-bit presence mask, then only the set values in id order,
     * with no field ids, type codes or stop marker. Both ends must therefore use this exact field
     * list and order.
     */
    public static final class MVAddressSpecTupleScheme extends TupleScheme {
        @Override
        public final void write(TProtocol protocol, TBase base) throws TException {
            MVAddressSpec spec = (MVAddressSpec) base;
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            // One bit per field that is present
            BitSet present = new BitSet();
            // Bit i stands for field id i+1, so key is bit 0 and filePath is bit 9.
            if (spec.isSetKey()) {
                present.set(0);
            }
            if (spec.isSetCtaTitle()) {
                present.set(1);
            }
            if (spec.isSetCtaSubtitle()) {
                present.set(2);
            }
            if (spec.isSetCtaImage()) {
                present.set(3);
            }
            if (spec.isSetScreenTitle()) {
                present.set(4);
            }
            if (spec.isSetScreenSubtitle()) {
                present.set(5);
            }
            if (spec.isSetCityInputField()) {
                present.set(6);
            }
            if (spec.isSetStreetInputField()) {
                present.set(7);
            }
            if (spec.isSetNumberInputField()) {
                present.set(8);
            }
            if (spec.isSetFilePath()) {
                present.set(9);
            }
            // Writes exactly ten bits. For example, with only key and filePath set, bits 0 and 9
            // are on, followed by the key string and then the filePath string.
            tupleProtocol.writeBitSet(present, 10);
            // Values follow in the same order as the bits; a struct field is written by the nested
            // struct's own write into this tuple protocol.
            if (spec.isSetKey()) {
                tupleProtocol.writeString(spec.key);
            }
            if (spec.isSetCtaTitle()) {
                tupleProtocol.writeString(spec.ctaTitle);
            }
            if (spec.isSetCtaSubtitle()) {
                tupleProtocol.writeString(spec.ctaSubtitle);
            }
            if (spec.isSetCtaImage()) {
                spec.ctaImage.write(tupleProtocol);
            }
            if (spec.isSetScreenTitle()) {
                tupleProtocol.writeString(spec.screenTitle);
            }
            if (spec.isSetScreenSubtitle()) {
                tupleProtocol.writeString(spec.screenSubtitle);
            }
            if (spec.isSetCityInputField()) {
                spec.cityInputField.write(tupleProtocol);
            }
            if (spec.isSetStreetInputField()) {
                spec.streetInputField.write(tupleProtocol);
            }
            if (spec.isSetNumberInputField()) {
                spec.numberInputField.write(tupleProtocol);
            }
            if (spec.isSetFilePath()) {
                tupleProtocol.writeString(spec.filePath);
            }
        }

        /**
         * Reads into the instance it is given rather than a new one; read(TProtocol) passes this
         * as the target.
         */
        @Override
        public final void read(TProtocol protocol, TBase base) throws TException {
            MVAddressSpec spec = (MVAddressSpec) base;
            TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
            // Must read the same ten bits the writer wrote. A mask from a writer with a different
            // field list would misalign every value that follows.
            BitSet present = tupleProtocol.readBitSet(10);
            // A field whose bit is clear is left untouched, so reading into a reused instance
            // keeps any old value in that field.
            if (present.get(0)) {
                spec.key = tupleProtocol.readString();
            }
            if (present.get(1)) {
                spec.ctaTitle = tupleProtocol.readString();
            }
            if (present.get(2)) {
                spec.ctaSubtitle = tupleProtocol.readString();
            }
            if (present.get(3)) {
                (spec.ctaImage = new MVImageReferenceWithParams()).read(tupleProtocol);
            }
            if (present.get(4)) {
                spec.screenTitle = tupleProtocol.readString();
            }
            if (present.get(5)) {
                spec.screenSubtitle = tupleProtocol.readString();
            }
            if (present.get(6)) {
                (spec.cityInputField = new MVInputField()).read(tupleProtocol);
            }
            if (present.get(7)) {
                (spec.streetInputField = new MVInputField()).read(tupleProtocol);
            }
            if (present.get(8)) {
                (spec.numberInputField = new MVInputField()).read(tupleProtocol);
            }
            if (present.get(9)) {
                spec.filePath = tupleProtocol.readString();
            }
        }
    }

    /**
     * Field-tagged format: each set field goes out as a header (name, type, id) followed by its
     * value, and a stop field ends the struct. The reader dispatches on id and type, so unknown,
     * missing or reordered fields are handled.
     */
    public static final class MVAddressSpecStandardScheme extends StandardScheme {
        @Override
        public final void write(TProtocol protocol, TBase base) throws TException {
            MVAddressSpec spec = (MVAddressSpec) base;
            // Runs before anything is written, so a TException from validation leaves the protocol
            // untouched.
            spec.validate();
            TField firstField = MVAddressSpec.KEY_FIELD_DESC;
            protocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // A null field is left out of the stream, which is how an unset field reads back as
            // null.
            if (spec.key != null) {
                protocol.writeFieldBegin(MVAddressSpec.KEY_FIELD_DESC);
                protocol.writeString(spec.key);
                protocol.writeFieldEnd();
            }
            if (spec.ctaTitle != null) {
                protocol.writeFieldBegin(MVAddressSpec.CTA_TITLE_FIELD_DESC);
                protocol.writeString(spec.ctaTitle);
                protocol.writeFieldEnd();
            }
            if (spec.ctaSubtitle != null && spec.isSetCtaSubtitle()) {
                protocol.writeFieldBegin(MVAddressSpec.CTA_SUBTITLE_FIELD_DESC);
                protocol.writeString(spec.ctaSubtitle);
                protocol.writeFieldEnd();
            }
            if (spec.ctaImage != null) {
                protocol.writeFieldBegin(MVAddressSpec.CTA_IMAGE_FIELD_DESC);
                spec.ctaImage.write(protocol);
                protocol.writeFieldEnd();
            }
            if (spec.screenTitle != null) {
                protocol.writeFieldBegin(MVAddressSpec.SCREEN_TITLE_FIELD_DESC);
                protocol.writeString(spec.screenTitle);
                protocol.writeFieldEnd();
            }
            if (spec.screenSubtitle != null) {
                protocol.writeFieldBegin(MVAddressSpec.SCREEN_SUBTITLE_FIELD_DESC);
                protocol.writeString(spec.screenSubtitle);
                protocol.writeFieldEnd();
            }
            if (spec.cityInputField != null) {
                protocol.writeFieldBegin(MVAddressSpec.CITY_INPUT_FIELD_FIELD_DESC);
                spec.cityInputField.write(protocol);
                protocol.writeFieldEnd();
            }
            if (spec.streetInputField != null) {
                protocol.writeFieldBegin(MVAddressSpec.STREET_INPUT_FIELD_FIELD_DESC);
                spec.streetInputField.write(protocol);
                protocol.writeFieldEnd();
            }
            if (spec.numberInputField != null) {
                protocol.writeFieldBegin(MVAddressSpec.NUMBER_INPUT_FIELD_FIELD_DESC);
                spec.numberInputField.write(protocol);
                protocol.writeFieldEnd();
            }
            if (spec.filePath != null) {
                protocol.writeFieldBegin(MVAddressSpec.FILE_PATH_FIELD_DESC);
                protocol.writeString(spec.filePath);
                protocol.writeFieldEnd();
            }
            // The reader's loop waits for this stop field; without it the reader would keep
            // consuming the bytes that follow.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public final void read(TProtocol protocol, TBase base) throws TException {
            MVAddressSpec spec = (MVAddressSpec) base;
            // Fields that are not in the stream keep whatever value the instance already had,
            // since nothing is cleared first.
            protocol.readStructBegin();
            while (true) {
                // Reads one field header per pass until a header with type 0 (STOP) arrives.
                TField field = protocol.readFieldBegin();
                byte type = field.type;
                // A stop field ends the struct
                if (type == 0) {
                    protocol.readStructEnd();
                    // Validation runs only after the whole struct has been consumed, so a failure
                    // here leaves the protocol positioned past this struct.
                    spec.validate();
                    return;
                }
                // A repeated id overwrites the earlier value, so the last occurrence wins.
                switch (field.id) {
                    case 1:
                        // The type code must match what the field expects (11 for string, 12 for
                        // struct). A field with the right id but another type is skipped whole
                        // rather than misread.
                        if (type == 11) {
                            spec.key = protocol.readString();
                            break;
                        }
                        TProtocolUtil.skip(protocol, type);
                        break;
                    case 2:
                        if (type == 11) {
                            spec.ctaTitle = protocol.readString();
                            break;
                        }
                        TProtocolUtil.skip(protocol, type);
                        break;
                    case 3:
                        if (type == 11) {
                            spec.ctaSubtitle = protocol.readString();
                            break;
                        }
                        TProtocolUtil.skip(protocol, type);
                        break;
                    case 4:
                        if (type == 12) {
                            (spec.ctaImage = new MVImageReferenceWithParams()).read(protocol);
                            break;
                        }
                        TProtocolUtil.skip(protocol, type);
                        break;
                    case 5:
                        if (type == 11) {
                            spec.screenTitle = protocol.readString();
                            break;
                        }
                        TProtocolUtil.skip(protocol, type);
                        break;
                    case 6:
                        if (type == 11) {
                            spec.screenSubtitle = protocol.readString();
                            break;
                        }
                        TProtocolUtil.skip(protocol, type);
                        break;
                    case 7:
                        if (type == 12) {
                            (spec.cityInputField = new MVInputField()).read(protocol);
                            break;
                        }
                        TProtocolUtil.skip(protocol, type);
                        break;
                    case 8:
                        if (type == 12) {
                            (spec.streetInputField = new MVInputField()).read(protocol);
                            break;
                        }
                        TProtocolUtil.skip(protocol, type);
                        break;
                    case 9:
                        if (type == 12) {
                            (spec.numberInputField = new MVInputField()).read(protocol);
                            break;
                        }
                        TProtocolUtil.skip(protocol, type);
                        break;
                    case 10:
                        if (type == 11) {
                            spec.filePath = protocol.readString();
                            break;
                        }
                        TProtocolUtil.skip(protocol, type);
                        break;
                    // Any id outside 1 to 10 is skipped according to its type, so data written
                    // with extra fields can still be read.
                    default:
                        TProtocolUtil.skip(protocol, type);
                        break;
                }
                // Closes each field, whether it was stored or skipped, before the next header is
                // read.
                protocol.readFieldEnd();
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Each of these forwards the field constant, together with this instance, to the matching
   * StructFields method.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
