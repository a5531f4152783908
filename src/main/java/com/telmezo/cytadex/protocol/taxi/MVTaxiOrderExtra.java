/*
 * Holds a Thrift struct of eleven numbered fields: five strings, two image references and four
 * ints. It converts that struct to and from Thrift protocols. Object fields count as present when
 * non-null. The four int fields each carry a presence bit in a private byte, which the set…IsSet
 * methods and both readers raise. read and write look up a scheme factory in SCHEME_FACTORIES by
 * the protocol's scheme class. The standard scheme writes tagged fields and skips unknown ones,
 * while the tuple scheme sends an 11-bit presence mask and then the present values in id order.
 * Java serialization reuses the same path through a compact protocol.
 */
package com.telmezo.cytadex.protocol.taxi;

import org.apache.thrift.EncodingUtils;

import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;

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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

import app.support.MessageFormatter;

/**
 * The raw TBase and Comparable types make compareTo take an Object and cast it, so the argument
 * type is only checked at run time.
 */
public class MVTaxiOrderExtra implements TBase, Serializable, Cloneable, Comparable {

    /**
     * Each descriptor holds a field name, a Thrift type code and a field id. In the standard
     * scheme, code 11 is read with readString, 12 as a nested struct and 8 with readI32. Ids 1 to
     * 11 must match the _Fields constants and the case labels in StandardScheme.read.
     */
    public static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 1);
    public static final TField SMALL_ICON_FIELD_DESC = new TField("smallIcon", (byte) 12, (short) 2);
    public static final TField ICON_FIELD_DESC = new TField("icon", (byte) 12, (short) 3);
    public static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 4);
    public static final TField SUBTITLE_FIELD_DESC = new TField("subtitle", (byte) 11, (short) 5);
    public static final TField MAX_QUANTITY_ALLOWED_FIELD_DESC = new TField("maxQuantityAllowed", (byte) 8, (short) 6);
    public static final TField RIDE_EXTRA_TYPE_DESCRIPTION_FIELD_DESC = new TField("rideExtraTypeDescription", (byte) 11, (short) 7);
    public static final TField RIDE_EXTRA_DESCRIPTION_FIELD_DESC = new TField("rideExtraDescription", (byte) 11, (short) 8);
    public static final TField PRICE_FIELD_DESC = new TField("price", (byte) 8, (short) 9);
    public static final TField RIDE_EXTRA_ID_FIELD_DESC = new TField("rideExtraId", (byte) 8, (short) 10);
    public static final TField RIDE_EXTRA_TYPE_ID_FIELD_DESC = new TField("rideExtraTypeId", (byte) 8, (short) 11);

    /**
     * Field 1. A null value means absent, so write skips it and equals, hashCode and compareTo
     * treat it as missing.
     */
    public String id;

    /**
     * Field 2. The copy constructor rebuilds it through the image type's own copy constructor, so
     * a copy holds its own image object.
     */
    public MVImageReferenceWithParams smallIcon;

    public MVImageReferenceWithParams icon;

    public String title;

    public String subtitle;

    /**
     * Field 6. It is the only int the three-argument constructor sets. The standard scheme writes
     * it whether or not bit 0 is set, and equals always compares it.
     */
    public int maxQuantityAllowed;

    public String rideExtraTypeDescription;

    public String rideExtraDescription;

    /**
     * Field 9. It is written, compared and printed only when bit 1 is set. Assigning it directly
     * without setPriceIsSet leaves it invisible to write, equals and toString.
     */
    public int price;

    /**
     * Field 10, governed by bit 2 in the same way as price.
     */
    public int rideExtraId;

    /**
     * Field 11, governed by bit 3 in the same way as price.
     */
    public int rideExtraTypeId;

    // Bits 0-3: maxQuantityAllowed, price, rideExtraId, rideExtraTypeId
    private byte __isset_bitfield = 0;
    /**
     * Lists, in id order, the fields marked OPTIONAL in META_DATA_MAP.
     */
    private _Fields optionals[] = {_Fields.ICON, _Fields.TITLE, _Fields.SUBTITLE, _Fields.RIDE_EXTRA_TYPE_DESCRIPTION, _Fields.RIDE_EXTRA_DESCRIPTION, _Fields.PRICE, _Fields.RIDE_EXTRA_ID, _Fields.RIDE_EXTRA_TYPE_ID};
    /**
     * Holds per-field metadata keyed by _Fields. The static block below fills it once at class
     * load and wraps it read-only.
     */
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

    static {
        // An EnumMap iterates in declaration order, which here is also field id order.
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        // id, smallIcon and maxQuantityAllowed have the DEFAULT requirement; the other eight
        // fields are OPTIONAL.
        tmpMap.put(_Fields.ID, new org.apache.thrift.meta_data.FieldMetaData("id", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.SMALL_ICON, new org.apache.thrift.meta_data.FieldMetaData("smallIcon", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
        tmpMap.put(_Fields.ICON, new org.apache.thrift.meta_data.FieldMetaData("icon", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new org.apache.thrift.meta_data.StructMetaData((byte) 12, MVImageReferenceWithParams.class)));
        tmpMap.put(_Fields.TITLE, new org.apache.thrift.meta_data.FieldMetaData("title", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.SUBTITLE, new org.apache.thrift.meta_data.FieldMetaData("subtitle", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.MAX_QUANTITY_ALLOWED, new org.apache.thrift.meta_data.FieldMetaData("maxQuantityAllowed", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8, false)));
        tmpMap.put(_Fields.RIDE_EXTRA_TYPE_DESCRIPTION, new org.apache.thrift.meta_data.FieldMetaData("rideExtraTypeDescription", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.RIDE_EXTRA_DESCRIPTION, new org.apache.thrift.meta_data.FieldMetaData("rideExtraDescription", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.PRICE, new org.apache.thrift.meta_data.FieldMetaData("price", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8, false)));
        tmpMap.put(_Fields.RIDE_EXTRA_ID, new org.apache.thrift.meta_data.FieldMetaData("rideExtraId", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8, false)));
        tmpMap.put(_Fields.RIDE_EXTRA_TYPE_ID, new org.apache.thrift.meta_data.FieldMetaData("rideExtraTypeId", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8, false)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        // Registers the map with libthrift's global struct-metadata registry, so generic Thrift
        // code can look up this class's fields by class.
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVTaxiOrderExtra.class, META_DATA_MAP);
    }

    /**
     * Ties each wire id and field name to a constant. The numbers must stay the same as those in
     * the descriptors and in the scheme switch cases.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        SMALL_ICON((short) 2, "smallIcon"),
        ICON((short) 3, "icon"),
        TITLE((short) 4, "title"),
        SUBTITLE((short) 5, "subtitle"),
        MAX_QUANTITY_ALLOWED((short) 6, "maxQuantityAllowed"),
        RIDE_EXTRA_TYPE_DESCRIPTION((short) 7, "rideExtraTypeDescription"),
        RIDE_EXTRA_DESCRIPTION((short) 8, "rideExtraDescription"),
        PRICE((short) 9, "price"),
        RIDE_EXTRA_ID((short) 10, "rideExtraId"),
        RIDE_EXTRA_TYPE_ID((short) 11, "rideExtraTypeId");

        /**
         * Filled once at class load from every constant. findByName is then a single hash lookup,
         * and an unknown or null name gives null.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for any id outside 1 to 11, which lets callers recognise unknown fields.
         * For example, findByThriftId(12) gives null and findByThriftId(9) gives PRICE.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:                    return ID;
                case 2:                    return SMALL_ICON;
                case 3:                    return ICON;
                case 4:                    return TITLE;
                case 5:                    return SUBTITLE;
                case 6:                    return MAX_QUANTITY_ALLOWED;
                case 7:                    return RIDE_EXTRA_TYPE_DESCRIPTION;
                case 8:                    return RIDE_EXTRA_DESCRIPTION;
                case 9:                    return PRICE;
                case 10:                    return RIDE_EXTRA_ID;
                case 11:                    return RIDE_EXTRA_TYPE_ID;
                default:
                    return null;
            }
        }

        /**
         * Performs the same lookup, but an unknown id such as 0 or 12 raises
         * IllegalArgumentException instead of returning null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException(MessageFormatter.concat(fieldId, "Field ", " doesn't exist!"));
            return fields;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private final short _thriftId;
        private final String _fieldName;

        private _Fields(short thriftId, String fieldName) {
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

            /**
             * Leaves every reference null, every int 0 and every presence bit clear. The standard
             * scheme would still write maxQuantityAllowed as 0.
             */
            public MVTaxiOrderExtra() {
    }

            /**
             * Sets the three DEFAULT-requirement fields. It also raises bit 0 so the tuple scheme
             * and compareTo treat maxQuantityAllowed as set.
             */
            public MVTaxiOrderExtra(
            String id,
            MVImageReferenceWithParams smallIcon,
                        int maxQuantityAllowed)
        {
                this();
        this.id = id;
        this.smallIcon = smallIcon;
                this.maxQuantityAllowed = maxQuantityAllowed;
        // Without this call, the tuple scheme would leave field 6 out and compareTo would skip it.
        setMaxQuantityAllowedIsSet();
        }

            /**
             * Copies the presence bits first, then each value. Strings are shared because they are
             * immutable, while the two image references are rebuilt. A null other throws
             * NullPointerException at the first line.
             */
            public MVTaxiOrderExtra(MVTaxiOrderExtra other) {
        // Copying the whole byte carries over all four int presence bits in one step.
        __isset_bitfield = other.__isset_bitfield;
        if (other.hasId()) {
            this.id = other.id;
        }
        if (other.hasSmallIcon()) {
            this.smallIcon = new MVImageReferenceWithParams(other.smallIcon);
        }
        if (other.hasIcon()) {
            this.icon = new MVImageReferenceWithParams(other.icon);
        }
        if (other.hasTitle()) {
            this.title = other.title;
        }
        if (other.hasSubtitle()) {
            this.subtitle = other.subtitle;
        }
        // Ints are copied whether or not they are set. Their presence comes from the bitfield
        // already copied above.
        this.maxQuantityAllowed = other.maxQuantityAllowed;
        if (other.hasRideExtraTypeDescription()) {
            this.rideExtraTypeDescription = other.rideExtraTypeDescription;
        }
        if (other.hasRideExtraDescription()) {
            this.rideExtraDescription = other.rideExtraDescription;
        }
        this.price = other.price;
        this.rideExtraId = other.rideExtraId;
        this.rideExtraTypeId = other.rideExtraTypeId;
    }

    /**
     * Delegates to the copy constructor, so the result has the copy constructor's deep-copy
     * behaviour.
     */
    @Override
    public final TBase deepCopy() {
        return new MVTaxiOrderExtra(this);
    }

    /**
     * Object fields have no presence bit. A non-null value means present, so assigning null makes
     * the field absent again.
     */
    public final boolean hasId() {
        return this.id != null;
    }

    public final boolean hasSmallIcon() {
        return this.smallIcon != null;
    }

    public final boolean hasIcon() {
        return this.icon != null;
    }

    public final boolean hasTitle() {
        return this.title != null;
    }

    public final boolean hasSubtitle() {
        return this.subtitle != null;
    }

    /**
     * Reads bit 0 of __isset_bitfield. Apart from readObject, which zeroes the whole byte, no
     * method in this class clears a bit directly.
     */
    public final boolean isSetMaxQuantityAllowed() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    /**
     * setBit returns a new byte rather than changing one in place, so the result must be stored
     * back. Bits 1 to 3 stay as they were.
     */
    public final void setMaxQuantityAllowedIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
    }

    public final boolean hasRideExtraTypeDescription() {
        return this.rideExtraTypeDescription != null;
    }

    public final boolean hasRideExtraDescription() {
        return this.rideExtraDescription != null;
    }

    /**
     * Reads bit 1, the presence flag for price.
     */
    public final boolean isSetPrice() {
        return EncodingUtils.testBit(__isset_bitfield, 1);
    }

    /**
     * Raises bit 1. The readers call this right after decoding a price.
     */
    public final void setPriceIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, true);
    }

    /**
     * Reads bit 2, the presence flag for rideExtraId.
     */
    public final boolean isSetRideExtraId() {
        return EncodingUtils.testBit(__isset_bitfield, 2);
    }

    /**
     * Raises bit 2 and leaves the other bits unchanged.
     */
    public final void setRideExtraIdIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, true);
    }

    /**
     * Reads bit 3, the presence flag for rideExtraTypeId.
     */
    public final boolean isSetRideExtraTypeId() {
        return EncodingUtils.testBit(__isset_bitfield, 3);
    }

    /**
     * Raises bit 3 and leaves the other bits unchanged.
     */
    public final void setRideExtraTypeIdIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 3, true);
    }

    /**
     * Walks the fields in id order and returns false at the first difference. For object fields
     * and the last three ints, both sides must agree on presence and, when present, on value.
     * maxQuantityAllowed is treated as always present, so its value is compared even when neither
     * side has bit 0 set.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == null)
            return false;
        if (!(o instanceof MVTaxiOrderExtra))
            return false;
        MVTaxiOrderExtra that = (MVTaxiOrderExtra) o;

        // The leading true has no effect, so presence here is just hasId().
        boolean this_present_id = true && this.hasId();
        boolean that_present_id = true && that.hasId();
        if (this_present_id || that_present_id) {
            if (!(this_present_id && that_present_id))
                return false;
            if (!this.id.equals(that.id))
                return false;
        }

        boolean this_present_smallIcon = true && this.hasSmallIcon();
        boolean that_present_smallIcon = true && that.hasSmallIcon();
        if (this_present_smallIcon || that_present_smallIcon) {
            if (!(this_present_smallIcon && that_present_smallIcon))
                return false;
            // Image references are compared with isEqualTo rather than equals.
            if (!this.smallIcon.isEqualTo(that.smallIcon))
                return false;
        }

        boolean this_present_icon = true && this.hasIcon();
        boolean that_present_icon = true && that.hasIcon();
        if (this_present_icon || that_present_icon) {
            if (!(this_present_icon && that_present_icon))
                return false;
            if (!this.icon.isEqualTo(that.icon))
                return false;
        }

        boolean this_present_title = true && this.hasTitle();
        boolean that_present_title = true && that.hasTitle();
        if (this_present_title || that_present_title) {
            if (!(this_present_title && that_present_title))
                return false;
            if (!this.title.equals(that.title))
                return false;
        }

        boolean this_present_subtitle = true && this.hasSubtitle();
        boolean that_present_subtitle = true && that.hasSubtitle();
        if (this_present_subtitle || that_present_subtitle) {
            if (!(this_present_subtitle && that_present_subtitle))
                return false;
            if (!this.subtitle.equals(that.subtitle))
                return false;
        }

        // Both flags are fixed at true, so only the two int values decide this field.
        boolean this_present_maxQuantityAllowed = true;
        boolean that_present_maxQuantityAllowed = true;
        if (this_present_maxQuantityAllowed || that_present_maxQuantityAllowed) {
            if (!(this_present_maxQuantityAllowed && that_present_maxQuantityAllowed))
                return false;
            if (this.maxQuantityAllowed != that.maxQuantityAllowed)
                return false;
        }

        boolean this_present_rideExtraTypeDescription = true && this.hasRideExtraTypeDescription();
        boolean that_present_rideExtraTypeDescription = true && that.hasRideExtraTypeDescription();
        if (this_present_rideExtraTypeDescription || that_present_rideExtraTypeDescription) {
            if (!(this_present_rideExtraTypeDescription && that_present_rideExtraTypeDescription))
                return false;
            if (!this.rideExtraTypeDescription.equals(that.rideExtraTypeDescription))
                return false;
        }

        boolean this_present_rideExtraDescription = true && this.hasRideExtraDescription();
        boolean that_present_rideExtraDescription = true && that.hasRideExtraDescription();
        if (this_present_rideExtraDescription || that_present_rideExtraDescription) {
            if (!(this_present_rideExtraDescription && that_present_rideExtraDescription))
                return false;
            if (!this.rideExtraDescription.equals(that.rideExtraDescription))
                return false;
        }

        // For example, price 500 with bit 1 set against price 500 with bit 1 clear gives false.
        // Two objects with bit 1 clear are equal on this field whatever their price values.
        boolean this_present_price = true && this.isSetPrice();
        boolean that_present_price = true && that.isSetPrice();
        if (this_present_price || that_present_price) {
            if (!(this_present_price && that_present_price))
                return false;
            if (this.price != that.price)
                return false;
        }

        boolean this_present_rideExtraId = true && this.isSetRideExtraId();
        boolean that_present_rideExtraId = true && that.isSetRideExtraId();
        if (this_present_rideExtraId || that_present_rideExtraId) {
            if (!(this_present_rideExtraId && that_present_rideExtraId))
                return false;
            if (this.rideExtraId != that.rideExtraId)
                return false;
        }

        boolean this_present_rideExtraTypeId = true && this.isSetRideExtraTypeId();
        boolean that_present_rideExtraTypeId = true && that.isSetRideExtraTypeId();
        if (this_present_rideExtraTypeId || that_present_rideExtraTypeId) {
            if (!(this_present_rideExtraTypeId && that_present_rideExtraTypeId))
                return false;
            if (this.rideExtraTypeId != that.rideExtraTypeId)
                return false;
        }

        return true;
    }

    /**
     * Appends a presence flag for each field and, when present, its value. It follows the field
     * order and presence rules of equals, including always including maxQuantityAllowed.
     */
    @Override
    public final int hashCode() {
        // Seeds the builder with 1. The result is read from its hash field after every field has
        // been appended.
        HashCodeBuilder builder = new HashCodeBuilder(1);

        boolean present_id = true && (hasId());
        builder.appendBoolean(present_id);
        if (present_id)
            builder.appendObject(id);

        boolean present_smallIcon = true && (hasSmallIcon());
        builder.appendBoolean(present_smallIcon);
        if (present_smallIcon)
            builder.appendObject(smallIcon);

        boolean present_icon = true && (hasIcon());
        builder.appendBoolean(present_icon);
        if (present_icon)
            builder.appendObject(icon);

        boolean present_title = true && (hasTitle());
        builder.appendBoolean(present_title);
        if (present_title)
            builder.appendObject(title);

        boolean present_subtitle = true && (hasSubtitle());
        builder.appendBoolean(present_subtitle);
        if (present_subtitle)
            builder.appendObject(subtitle);

        // maxQuantityAllowed always counts as present here, matching equals.
        boolean present_maxQuantityAllowed = true;
        builder.appendBoolean(present_maxQuantityAllowed);
        if (present_maxQuantityAllowed)
            builder.appendInt(maxQuantityAllowed);

        boolean present_rideExtraTypeDescription = true && (hasRideExtraTypeDescription());
        builder.appendBoolean(present_rideExtraTypeDescription);
        if (present_rideExtraTypeDescription)
            builder.appendObject(rideExtraTypeDescription);

        boolean present_rideExtraDescription = true && (hasRideExtraDescription());
        builder.appendBoolean(present_rideExtraDescription);
        if (present_rideExtraDescription)
            builder.appendObject(rideExtraDescription);

        // The price value joins the hash only when bit 1 is set, so an unset price of any value
        // hashes the same.
        boolean present_price = true && (isSetPrice());
        builder.appendBoolean(present_price);
        if (present_price)
            builder.appendInt(price);

        boolean present_rideExtraId = true && (isSetRideExtraId());
        builder.appendBoolean(present_rideExtraId);
        if (present_rideExtraId)
            builder.appendInt(rideExtraId);

        boolean present_rideExtraTypeId = true && (isSetRideExtraTypeId());
        builder.appendBoolean(present_rideExtraTypeId);
        if (present_rideExtraTypeId)
            builder.appendInt(rideExtraTypeId);

        return builder.hash;
    }

    /**
     * Orders by class name when the classes differ, then field by field in id order. For each
     * field, an absent value sorts before a present one because false compares below true. Two
     * present values use their natural order, and the first nonzero result is returned.
     * maxQuantityAllowed uses bit 0 here, so two objects with that bit clear tie on it whatever
     * their values.
     */
    @Override
    public final int compareTo(Object o) {
        // The cast comes before the class check, so an argument of another type throws
        // ClassCastException. A null argument throws NullPointerException at getClass.
        MVTaxiOrderExtra other = (MVTaxiOrderExtra) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // For example, if this object has an id and the other has none, true compared with false
        // gives 1, so this object sorts after.
        lastComparison = Boolean.valueOf(hasId()).compareTo(other.hasId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasId()) {
            lastComparison = this.id.compareTo(other.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasSmallIcon()).compareTo(other.hasSmallIcon());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasSmallIcon()) {
            // Delegates to the image type's own compareTo.
            lastComparison = this.smallIcon.compareTo(other.smallIcon);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasIcon()).compareTo(other.hasIcon());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasIcon()) {
            lastComparison = this.icon.compareTo(other.icon);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasTitle()).compareTo(other.hasTitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasTitle()) {
            lastComparison = this.title.compareTo(other.title);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasSubtitle()).compareTo(other.hasSubtitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasSubtitle()) {
            lastComparison = this.subtitle.compareTo(other.subtitle);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMaxQuantityAllowed()).compareTo(other.isSetMaxQuantityAllowed());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMaxQuantityAllowed()) {
            // TBaseHelper compares the ints by relation and returns -1, 0 or 1. A pair such as
            // Integer.MIN_VALUE and 1 therefore still orders correctly.
            lastComparison = TBaseHelper.compareTo(this.maxQuantityAllowed, other.maxQuantityAllowed);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasRideExtraTypeDescription()).compareTo(other.hasRideExtraTypeDescription());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasRideExtraTypeDescription()) {
            lastComparison = this.rideExtraTypeDescription.compareTo(other.rideExtraTypeDescription);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasRideExtraDescription()).compareTo(other.hasRideExtraDescription());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasRideExtraDescription()) {
            lastComparison = this.rideExtraDescription.compareTo(other.rideExtraDescription);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPrice()).compareTo(other.isSetPrice());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPrice()) {
            lastComparison = TBaseHelper.compareTo(this.price, other.price);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRideExtraId()).compareTo(other.isSetRideExtraId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRideExtraId()) {
            lastComparison = TBaseHelper.compareTo(this.rideExtraId, other.rideExtraId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRideExtraTypeId()).compareTo(other.isSetRideExtraTypeId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRideExtraTypeId()) {
            lastComparison = TBaseHelper.compareTo(this.rideExtraTypeId, other.rideExtraTypeId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    // Reads the struct with the scheme registered for the protocol's scheme class
    @Override
    public final void read(TProtocol iprot) throws org.apache.thrift.TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    // Writes the struct with the scheme registered for the protocol's scheme class
    @Override
    public final void write(TProtocol oprot) throws org.apache.thrift.TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Shows id, smallIcon and maxQuantityAllowed every time, with null printed as "null". Every
     * other field appears only when present. For example, id "a", smallIcon null,
     * maxQuantityAllowed 2 and nothing else set gives MVTaxiOrderExtra(id:a, smallIcon:null,
     * maxQuantityAllowed:2).
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVTaxiOrderExtra(");
        boolean first = true;

        sb.append("id:");
        if (this.id == null) {
            sb.append("null");
        } else {
            sb.append(this.id);
        }
        // first stays false from here on, so every later entry gets a leading ", ".
        first = false;
        if (!first) sb.append(", ");
        sb.append("smallIcon:");
        if (this.smallIcon == null) {
            sb.append("null");
        } else {
            sb.append(this.smallIcon);
        }
        first = false;
        // Optional object fields are listed only when non-null, so the inner null branch is not
        // reached.
        if (hasIcon()) {
            if (!first) sb.append(", ");
            sb.append("icon:");
            if (this.icon == null) {
                sb.append("null");
            } else {
                sb.append(this.icon);
            }
            first = false;
        }
        if (hasTitle()) {
            if (!first) sb.append(", ");
            sb.append("title:");
            if (this.title == null) {
                sb.append("null");
            } else {
                sb.append(this.title);
            }
            first = false;
        }
        if (hasSubtitle()) {
            if (!first) sb.append(", ");
            sb.append("subtitle:");
            if (this.subtitle == null) {
                sb.append("null");
            } else {
                sb.append(this.subtitle);
            }
            first = false;
        }
        if (!first) sb.append(", ");
        sb.append("maxQuantityAllowed:");
        sb.append(this.maxQuantityAllowed);
        first = false;
        if (hasRideExtraTypeDescription()) {
            if (!first) sb.append(", ");
            sb.append("rideExtraTypeDescription:");
            if (this.rideExtraTypeDescription == null) {
                sb.append("null");
            } else {
                sb.append(this.rideExtraTypeDescription);
            }
            first = false;
        }
        if (hasRideExtraDescription()) {
            if (!first) sb.append(", ");
            sb.append("rideExtraDescription:");
            if (this.rideExtraDescription == null) {
                sb.append("null");
            } else {
                sb.append(this.rideExtraDescription);
            }
            first = false;
        }
        // The price appears only when bit 1 is set, even if the field holds a nonzero value.
        if (isSetPrice()) {
            if (!first) sb.append(", ");
            sb.append("price:");
            sb.append(this.price);
            first = false;
        }
        if (isSetRideExtraId()) {
            if (!first) sb.append(", ");
            sb.append("rideExtraId:");
            sb.append(this.rideExtraId);
            first = false;
        }
        if (isSetRideExtraTypeId()) {
            if (!first) sb.append(", ");
            sb.append("rideExtraTypeId:");
            sb.append(this.rideExtraTypeId);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization stores the struct as Thrift compact-protocol bytes written into the
     * object stream. The compact protocol reports the standard scheme, so the tagged-field format
     * is used. A TException is wrapped in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Deserialization does not run a constructor, so the bitfield is zeroed first. The read then
     * raises a bit for each int field it finds. Failures surface as an IOException wrapping the
     * TException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            __isset_bitfield = 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Registered in SCHEME_FACTORIES under libthrift's StandardScheme class. Each call returns a
     * new scheme object.
     */
    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    /**
     * Handles the tagged-field format. Each field carries its own header, so fields may arrive in
     * any order and the reader skips ids it does not know.
     */
    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

        /**
         * Reads field headers until a stop header arrives. A known id is accepted only with its
         * expected type code; otherwise its bytes are skipped so the stream stays aligned. A
         * repeated field overwrites the earlier value. Fields missing from the input keep whatever
         * this object already held.
         */
        @Override
        public final void read(TProtocol iprot, TBase base) throws org.apache.thrift.TException {
            MVTaxiOrderExtra struct = (MVTaxiOrderExtra) base;
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // Type 0 marks the stop header that writeFieldStop emits.
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        // On a type mismatch the value is skipped and id keeps its previous
                        // content instead of the read failing.
                        if (schemeField.type == 11) {
                            struct.id = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 12) {
                            // A new image object is created and then filled in place by its own
                            // read.
                            struct.smallIcon = new MVImageReferenceWithParams();
                            struct.smallIcon.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 12) {
                            struct.icon = new MVImageReferenceWithParams();
                            struct.icon.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == 11) {
                            struct.title = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == 11) {
                            struct.subtitle = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        if (schemeField.type == 8) {
                            // Setting the bit right after the value makes a decoded
                            // maxQuantityAllowed count as set for the tuple scheme and compareTo.
                            struct.maxQuantityAllowed = iprot.readI32();
                            struct.setMaxQuantityAllowedIsSet();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7:
                        if (schemeField.type == 11) {
                            struct.rideExtraTypeDescription = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8:
                        if (schemeField.type == 11) {
                            struct.rideExtraDescription = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9:
                        if (schemeField.type == 8) {
                            struct.price = iprot.readI32();
                            // Without this, a decoded price would be dropped on the next write and
                            // ignored by equals, hashCode and toString.
                            struct.setPriceIsSet();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10:
                        if (schemeField.type == 8) {
                            struct.rideExtraId = iprot.readI32();
                            struct.setRideExtraIdIsSet();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11:
                        if (schemeField.type == 8) {
                            struct.rideExtraTypeId = iprot.readI32();
                            struct.setRideExtraTypeIdIsSet();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids are skipped whole, whatever their type, so extra fields in the
                    // input do not break the read.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            MVImageReferenceWithParams smallIcon = struct.smallIcon;
        }

        /**
         * Writes each object field only when non-null, maxQuantityAllowed every time, and the
         * other three ints only when their bits are set, then a stop header. For example, new
         * MVTaxiOrderExtra("x", img, 3) produces fields 1, 2 and 6 followed by the stop.
         */
        @Override
        public final void write(TProtocol oprot, TBase base) throws org.apache.thrift.TException {
            MVTaxiOrderExtra struct = (MVTaxiOrderExtra) base;
            MVImageReferenceWithParams smallIcon = struct.smallIcon;
            TField idField = ID_FIELD_DESC;

            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.id != null) {
                oprot.writeFieldBegin(ID_FIELD_DESC);
                oprot.writeString(struct.id);
                oprot.writeFieldEnd();
            }
            if (struct.smallIcon != null) {
                oprot.writeFieldBegin(SMALL_ICON_FIELD_DESC);
                struct.smallIcon.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.icon != null) {
                if (struct.hasIcon()) {
                    oprot.writeFieldBegin(ICON_FIELD_DESC);
                    struct.icon.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.title != null) {
                if (struct.hasTitle()) {
                    oprot.writeFieldBegin(TITLE_FIELD_DESC);
                    oprot.writeString(struct.title);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.subtitle != null) {
                if (struct.hasSubtitle()) {
                    oprot.writeFieldBegin(SUBTITLE_FIELD_DESC);
                    oprot.writeString(struct.subtitle);
                    oprot.writeFieldEnd();
                }
            }
            // Always written, as 0 if never assigned, so a reader of this format always receives
            // field 6.
            oprot.writeFieldBegin(MAX_QUANTITY_ALLOWED_FIELD_DESC);
            oprot.writeI32(struct.maxQuantityAllowed);
            oprot.writeFieldEnd();
            if (struct.rideExtraTypeDescription != null) {
                if (struct.hasRideExtraTypeDescription()) {
                    oprot.writeFieldBegin(RIDE_EXTRA_TYPE_DESCRIPTION_FIELD_DESC);
                    oprot.writeString(struct.rideExtraTypeDescription);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.rideExtraDescription != null) {
                if (struct.hasRideExtraDescription()) {
                    oprot.writeFieldBegin(RIDE_EXTRA_DESCRIPTION_FIELD_DESC);
                    oprot.writeString(struct.rideExtraDescription);
                    oprot.writeFieldEnd();
                }
            }
            // Unlike field 6, price is skipped when bit 1 is clear, whatever value the field
            // holds.
            if (struct.isSetPrice()) {
                oprot.writeFieldBegin(PRICE_FIELD_DESC);
                oprot.writeI32(struct.price);
                oprot.writeFieldEnd();
            }
            if (struct.isSetRideExtraId()) {
                oprot.writeFieldBegin(RIDE_EXTRA_ID_FIELD_DESC);
                oprot.writeI32(struct.rideExtraId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetRideExtraTypeId()) {
                oprot.writeFieldBegin(RIDE_EXTRA_TYPE_ID_FIELD_DESC);
                oprot.writeI32(struct.rideExtraTypeId);
                oprot.writeFieldEnd();
            }
            // The stop header ends the struct. StandardScheme.read relies on it to leave its loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Registered under libthrift's TupleScheme class, which is the scheme class TTupleProtocol
     * reports.
     */
    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }
    }

    /**
     * Handles a positional format with no field headers. An 11-bit mask says which fields follow,
     * then the values come in fixed id order. Both sides must share this exact field list, because
     * nothing in the data names a field.
     */
    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

        @Override
        public final void write(TProtocol prot, TBase base) throws org.apache.thrift.TException {
            MVTaxiOrderExtra struct = (MVTaxiOrderExtra) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit n stands for field id n+1. For example, an object made by the three-argument
            // constructor sets bits 0, 1 and 5.
            BitSet optionals = new BitSet();
            if (struct.hasId()) {
                optionals.set(0);
            }
            if (struct.hasSmallIcon()) {
                optionals.set(1);
            }
            if (struct.hasIcon()) {
                optionals.set(2);
            }
            if (struct.hasTitle()) {
                optionals.set(3);
            }
            if (struct.hasSubtitle()) {
                optionals.set(4);
            }
            // Here maxQuantityAllowed depends on bit 0, so a value never marked set is not sent
            // and reads back as unset.
            if (struct.isSetMaxQuantityAllowed()) {
                optionals.set(5);
            }
            if (struct.hasRideExtraTypeDescription()) {
                optionals.set(6);
            }
            if (struct.hasRideExtraDescription()) {
                optionals.set(7);
            }
            if (struct.isSetPrice()) {
                optionals.set(8);
            }
            if (struct.isSetRideExtraId()) {
                optionals.set(9);
            }
            if (struct.isSetRideExtraTypeId()) {
                optionals.set(10);
            }
            // The width 11 must equal the field count and match readBitSet(11) in read; otherwise
            // the mask and the values that follow are misaligned.
            oprot.writeBitSet(optionals, 11);
            // Values follow in mask-bit order. read consumes them in the same order, so reordering
            // either side corrupts every later value.
            if (struct.hasId()) {
                oprot.writeString(struct.id);
            }
            if (struct.hasSmallIcon()) {
                struct.smallIcon.write(oprot);
            }
            if (struct.hasIcon()) {
                struct.icon.write(oprot);
            }
            if (struct.hasTitle()) {
                oprot.writeString(struct.title);
            }
            if (struct.hasSubtitle()) {
                oprot.writeString(struct.subtitle);
            }
            if (struct.isSetMaxQuantityAllowed()) {
                oprot.writeI32(struct.maxQuantityAllowed);
            }
            if (struct.hasRideExtraTypeDescription()) {
                oprot.writeString(struct.rideExtraTypeDescription);
            }
            if (struct.hasRideExtraDescription()) {
                oprot.writeString(struct.rideExtraDescription);
            }
            if (struct.isSetPrice()) {
                oprot.writeI32(struct.price);
            }
            if (struct.isSetRideExtraId()) {
                oprot.writeI32(struct.rideExtraId);
            }
            if (struct.isSetRideExtraTypeId()) {
                oprot.writeI32(struct.rideExtraTypeId);
            }
        }

        /**
         * Reads the 11-bit mask, then each flagged value in id order. Fields whose bit is clear
         * are left untouched, so reading into a reused object keeps its old values for those
         * fields.
         */
        @Override
        public final void read(TProtocol prot, TBase base) throws org.apache.thrift.TException {
            MVTaxiOrderExtra struct = (MVTaxiOrderExtra) base;
            // The cast fails with ClassCastException unless the protocol is a TTupleProtocol.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(11);
            if (incoming.get(0)) {
                struct.id = iprot.readString();
            }
            if (incoming.get(1)) {
                struct.smallIcon = new MVImageReferenceWithParams();
                struct.smallIcon.read(iprot);
            }
            if (incoming.get(2)) {
                // The icon is rebuilt only when bit 2 is present; otherwise any existing icon
                // object is kept.
                struct.icon = new MVImageReferenceWithParams();
                struct.icon.read(iprot);
            }
            if (incoming.get(3)) {
                struct.title = iprot.readString();
            }
            if (incoming.get(4)) {
                struct.subtitle = iprot.readString();
            }
            if (incoming.get(5)) {
                // Raising the bit again keeps a round trip faithful: a field sent as set reads
                // back as set.
                struct.maxQuantityAllowed = iprot.readI32();
                struct.setMaxQuantityAllowedIsSet();
            }
            if (incoming.get(6)) {
                struct.rideExtraTypeDescription = iprot.readString();
            }
            if (incoming.get(7)) {
                struct.rideExtraDescription = iprot.readString();
            }
            if (incoming.get(8)) {
                struct.price = iprot.readI32();
                struct.setPriceIsSet();
            }
            if (incoming.get(9)) {
                struct.rideExtraId = iprot.readI32();
                struct.setRideExtraIdIsSet();
            }
            if (incoming.get(10)) {
                struct.rideExtraTypeId = iprot.readI32();
                struct.setRideExtraTypeIdIsSet();
            }
        }

    }

    // Scheme class of a protocol -> factory of the matching scheme for this struct
    public static final HashMap SCHEME_FACTORIES = new HashMap<>();
    static {
        // Keys are the scheme classes that TProtocol.getScheme() returns, and read and write look
        // them up here. A protocol reporting any other scheme class finds no entry, and the call
        // then fails with a NullPointerException.
        SCHEME_FACTORIES.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        SCHEME_FACTORIES.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Like the methods on either side, forwards to StructFields along with this instance, so
   * per-field generic access is not implemented in this class.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
