/*
 * Holds one purchase-step message as a Thrift struct of twelve numbered fields and converts it to
 * and from wire bytes. Callers fill the public fields or use the six-argument constructor, then
 * call write on a TProtocol; read and write look up the protocol's scheme class in the static
 * schemes map and hand off to either the field-tagged standard scheme or the bitset-prefixed tuple
 * scheme. Java serialization goes through the same binary path. Presence is tracked in two ways:
 * object fields count as set when non-null, while providerId, clearBasket and
 * recentlyViewedOperatingDayIndex count as set only through bits in __isset_bitfield. Equality,
 * hashing, ordering, printing and both schemes all consult these presence checks, so assigning a
 * primitive field directly without its setXIsSet call can change what is written and compared.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.EncodingUtils;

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

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import text.StringBuilders;

import hashing.HashCodeBuilderFactory;

/**
 * Serialization goes through the private writeObject/readObject pair below, which use the Thrift
 * binary form instead of Java's default field layout. Deep copies come from the copy constructor
 * through deepCopy.
 */
public class MVPurchaseZensarelStep implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Each descriptor pairs a field name with its Thrift type code (8 i32, 11 string, 2 bool, 12
     * struct, 15 list) and its field id. The standard scheme writes these headers, so the ids must
     * match _Fields and the read switch cases.
     */
    public static final TField PROVIDER_ID_FIELD_DESC = new TField("providerId", (byte) 8, (short) 1);
    public static final TField AGENCY_KEY_FIELD_DESC = new TField("agencyKey", (byte) 11, (short) 2);
    public static final TField WIZARD_TYPE_FIELD_DESC = new TField("wizardType", (byte) 8, (short) 3);
    public static final TField PAYMENT_CONTEXT_FIELD_DESC = new TField("paymentContext", (byte) 11, (short) 4);
    public static final TField CART_CONTEXT_ID_FIELD_DESC = new TField("cartContextId", (byte) 11, (short) 5);
    public static final TField CLEAR_BASKET_FIELD_DESC = new TField("clearBasket", (byte) 2, (short) 6);
    public static final TField ORIGIN_STATION_FIELD_DESC = new TField("originStation", (byte) 12, (short) 7);
    public static final TField DESTINATION_STATION_FIELD_DESC = new TField("destinationStation", (byte) 12, (short) 8);
    public static final TField OVD_FORMAT_FIELD_DESC = new TField("ovdFormat", (byte) 11, (short) 9);
    public static final TField OVD_PROVIDER_FIELD_DESC = new TField("ovdProvider", (byte) 11, (short) 10);
    /**
     * Type 15 is a list; the standard write declares its elements as i64 (type 10) in the list
     * header.
     */
    public static final TField AGENCY_OPERATING_DAYS_FIELD_DESC = new TField("agencyOperatingDays", (byte) 15, (short) 11);
    public static final TField RECENTLY_VIEWED_OPERATING_DAY_INDEX_FIELD_DESC = new TField("recentlyViewedOperatingDayIndex", (byte) 8, (short) 12);
    /**
     * Keyed by scheme class (StandardScheme or TupleScheme) and filled once in the static block at
     * the end. read and write find their codec here using the class the protocol reports.
     */
    public static final HashMap schemes = new HashMap<>();
    /**
     * Per-field metadata, built in the static block, wrapped unmodifiable and also registered with
     * FieldMetaData.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    public String agencyKey;
    /**
     * Unset only when null. An empty list counts as set and is written as a zero-length list.
     */
    public List<Long> agencyOperatingDays;
    public String cartContextId;
    /**
     * Presence is bit 1 of __isset_bitfield, not the value itself. A false with the bit clear and
     * a false with the bit set behave differently in compareTo and in the tuple scheme.
     */
    public boolean clearBasket;
    public MVPurchaseStation destinationStation;
    public String ovdFormat;
    public String ovdProvider;
    public String paymentContext;
    /**
     * Presence is bit 0. equals and hashCode ignore that bit and look only at the value, while
     * compareTo and the tuple scheme honour it.
     */
    public int providerId;
    /**
     * Presence is bit 2. equals, hashCode, compareTo, toString and both writers skip the value
     * while the bit is clear, so a value assigned without setRecentlyViewedOperatingDayIndexIsSet
     * is ignored by all of them.
     */
    public int recentlyViewedOperatingDayIndex;
    /**
     * Sent on the wire as its getValue() integer and rebuilt from it with
     * MVWizardType.findByValue.
     */
    public MVWizardType wizardType;
    // bit 0: providerId, bit 1: clearBasket, bit 2: recentlyViewedOperatingDayIndex
    private byte __isset_bitfield = 0;
    public MVPurchaseStation originStation;
    /**
     * Names fields 7 to 12. These are the same six that metaDataMap marks with requirement type 2
     * (optional) and that toString prints only when set.
     */
    private _Fields[] optionals = {_Fields.ORIGIN_STATION, _Fields.DESTINATION_STATION, _Fields.OVD_FORMAT, _Fields.OVD_PROVIDER, _Fields.AGENCY_OPERATING_DAYS, _Fields.RECENTLY_VIEWED_OPERATING_DAY_INDEX};

    /**
     * Maps each Thrift field id and wire name to a constant. The ids must stay in step with the
     * *_FIELD_DESC ids, the read switch cases and the tuple bit positions, which are id minus one.
     */
    public enum _Fields implements TFieldIdEnum {
        PROVIDER_ID(1, "providerId"),
        AGENCY_KEY(2, "agencyKey"),
        WIZARD_TYPE(3, "wizardType"),
        PAYMENT_CONTEXT(4, "paymentContext"),
        CART_CONTEXT_ID(5, "cartContextId"),
        CLEAR_BASKET(6, "clearBasket"),
        ORIGIN_STATION(7, "originStation"),
        DESTINATION_STATION(8, "destinationStation"),
        OVD_FORMAT(9, "ovdFormat"),
        OVD_PROVIDER(10, "ovdProvider"),
        AGENCY_OPERATING_DAYS(11, "agencyOperatingDays"),
        RECENTLY_VIEWED_OPERATING_DAY_INDEX(12, "recentlyViewedOperatingDayIndex");
        
        /**
         * Filled by the static block below from getFieldName. Lookups therefore use the camelCase
         * wire names such as "cartContextId", not the constant names.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final String _fieldName;
        private final short _thriftId;

        static {
            // Runs once at enum initialisation, so findByName sees all twelve entries.
            for (_Fields _fields : EnumSet.allOf(_Fields.class)) {
                byName.put(_fields.getFieldName(), _fields);
            }
        }

        _Fields(int thriftId, String fieldName) {
            this._thriftId = (short) thriftId;
            this._fieldName = fieldName;
        }

        @Override // org.apache.thrift.TFieldIdEnum
        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        /**
         * Returns null for a name not in byName, e.g. "CART_CONTEXT_ID" instead of
         * "cartContextId".
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Returns null for any id outside 1..12; findByThriftIdOrThrow turns that null into an
         * exception.
         */
        public static _Fields findByThriftId(int i) {
            switch (i) {
                case 1:
                    return PROVIDER_ID;
                case 2:
                    return AGENCY_KEY;
                case 3:
                    return WIZARD_TYPE;
                case 4:
                    return PAYMENT_CONTEXT;
                case 5:
                    return CART_CONTEXT_ID;
                case 6:
                    return CLEAR_BASKET;
                case 7:
                    return ORIGIN_STATION;
                case 8:
                    return DESTINATION_STATION;
                case 9:
                    return OVD_FORMAT;
                case 10:
                    return OVD_PROVIDER;
                case 11:
                    return AGENCY_OPERATING_DAYS;
                case 12:
                    return RECENTLY_VIEWED_OPERATING_DAY_INDEX;
                default:
                    return null;
            }
        }

        /**
         * For an id with no constant, such as 13, throws IllegalArgumentException with a message
         * that MessageFormatter builds around the id.
         */
        public static _Fields findByThriftIdOrThrow(int i) {
            _Fields findByThriftId = findByThriftId(i);
            if (findByThriftId == null) {
                throw new IllegalArgumentException(MessageFormatter.format(i, "Field ", " doesn't exist!"));
            }
            return findByThriftId;
        }
    }

    /**
     * Leaves every object field null, both primitive ints at 0, clearBasket false and all three
     * presence bits clear. A standard write of this instance still sends providerId and
     * clearBasket, while a tuple write sends only an empty bitset.
     */
    public MVPurchaseZensarelStep() {
    }

    /**
     * Fills the fields with ids 1 to 6 and marks providerId and clearBasket present. The six
     * optional fields stay unset, including recentlyViewedOperatingDayIndex, whose bit is left
     * clear. A null string or wizardType passed here simply counts as unset.
     */
    public MVPurchaseZensarelStep(int providerId, String agencyKey, MVWizardType wizardType, String paymentContext, String cartContextId, boolean clearBasket) {
        this();
        this.providerId = providerId;
        setProviderIdIsSet();
        this.agencyKey = agencyKey;
        this.wizardType = wizardType;
        this.paymentContext = paymentContext;
        this.cartContextId = cartContextId;
        this.clearBasket = clearBasket;
        setClearBasketIsSet();
    }

    /**
     * Copies the presence bits first, then each field. Strings and the enum are shared by
     * reference, stations are copied through MVPurchaseStation's own copy constructor, and the
     * list is rebuilt so that later adds or removes on either list don't affect the other.
     */
    public MVPurchaseZensarelStep(MVPurchaseZensarelStep mVPurchaseZensarelStep) {
        // The primitive values below are copied unconditionally because their presence travels in
        // this bitfield copy, not in the value.
        this.__isset_bitfield = mVPurchaseZensarelStep.__isset_bitfield;
        this.providerId = mVPurchaseZensarelStep.providerId;
        if (mVPurchaseZensarelStep.isSetAgencyKey()) {
            this.agencyKey = mVPurchaseZensarelStep.agencyKey;
        }
        if (mVPurchaseZensarelStep.isSetWizardType()) {
            this.wizardType = mVPurchaseZensarelStep.wizardType;
        }
        if (mVPurchaseZensarelStep.isSetPaymentContext()) {
            this.paymentContext = mVPurchaseZensarelStep.paymentContext;
        }
        if (mVPurchaseZensarelStep.isSetCartContextId()) {
            this.cartContextId = mVPurchaseZensarelStep.cartContextId;
        }
        this.clearBasket = mVPurchaseZensarelStep.clearBasket;
        if (mVPurchaseZensarelStep.isSetOriginStation()) {
            this.originStation = new MVPurchaseStation(mVPurchaseZensarelStep.originStation);
        }
        if (mVPurchaseZensarelStep.isSetDestinationStation()) {
            this.destinationStation = new MVPurchaseStation(mVPurchaseZensarelStep.destinationStation);
        }
        if (mVPurchaseZensarelStep.isSetOvdFormat()) {
            this.ovdFormat = mVPurchaseZensarelStep.ovdFormat;
        }
        if (mVPurchaseZensarelStep.isSetOvdProvider()) {
            this.ovdProvider = mVPurchaseZensarelStep.ovdProvider;
        }
        if (mVPurchaseZensarelStep.isSetAgencyOperatingDays()) {
            // Presized to the source length. The Long elements are immutable and are shared
            // between the two lists.
            ArrayList<Long> arrayList = new ArrayList<>(mVPurchaseZensarelStep.agencyOperatingDays.size());
            for (Long l : mVPurchaseZensarelStep.agencyOperatingDays) {
                arrayList.add(l);
            }
            this.agencyOperatingDays = arrayList;
        }
        this.recentlyViewedOperatingDayIndex = mVPurchaseZensarelStep.recentlyViewedOperatingDayIndex;
    }

    /**
     * Delegates to the copy constructor, so the result gets its own list and new station objects.
     */
    @Override // org.apache.thrift.TBase
    public final TBase deepCopy() {
        return new MVPurchaseZensarelStep(this);
    }

    /**
     * Reads bit 0 of the one-byte bitfield through EncodingUtils.testBit.
     */
    public final boolean isSetProviderId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Only raises the bit; presence of providerId can't be withdrawn except by readObject's reset
     * of the whole byte.
     */
    public final void setProviderIdIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
    }

    /**
     * Object-valued fields use null as unset, so assigning null to the public field is how they
     * are cleared.
     */
    public final boolean isSetAgencyKey() {
        return this.agencyKey != null;
    }

    public final boolean isSetWizardType() {
        return this.wizardType != null;
    }

    public final boolean isSetPaymentContext() {
        return this.paymentContext != null;
    }

    public final boolean isSetCartContextId() {
        return this.cartContextId != null;
    }

    /**
     * Bit 1 is raised by the six-argument constructor, by either scheme reading field 6 and by
     * setClearBasketIsSet.
     */
    public final boolean isSetClearBasket() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public final void setClearBasketIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, true);
    }

    public final boolean isSetOriginStation() {
        return this.originStation != null;
    }

    public final boolean isSetDestinationStation() {
        return this.destinationStation != null;
    }

    public final boolean isSetOvdFormat() {
        return this.ovdFormat != null;
    }

    public final boolean isSetOvdProvider() {
        return this.ovdProvider != null;
    }

    public final boolean isSetAgencyOperatingDays() {
        return this.agencyOperatingDays != null;
    }

    /**
     * Bit 2 is raised only by setRecentlyViewedOperatingDayIndexIsSet, by a copy or by either
     * scheme reading field 12.
     */
    public final boolean isSetRecentlyViewedOperatingDayIndex() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public final void setRecentlyViewedOperatingDayIndexIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, true);
    }

    /**
     * Compares field by field in id order and returns false at the first difference. For an object
     * field, two unset values match, one set and one unset don't, and two set values must be equal
     * (deepEquals for the stations). providerId and clearBasket are compared by value only,
     * ignoring their bits, whereas recentlyViewedOperatingDayIndex must match in both presence and
     * value.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof MVPurchaseZensarelStep)) {
            return false;
        }
        MVPurchaseZensarelStep other = (MVPurchaseZensarelStep) obj;
        // Value only: an instance with providerId 0 and bit 0 clear equals one with providerId 0
        // and bit 0 set.
        if (this.providerId != other.providerId) {
            return false;
        }
        boolean thisHasAgencyKey = isSetAgencyKey();
        boolean otherHasAgencyKey = other.isSetAgencyKey();
        // Example: this.agencyKey "A" and other's null makes the first clause true and the second
        // false, so the method returns false. Both null makes the first clause false and the check
        // passes.
        if ((thisHasAgencyKey || otherHasAgencyKey) && !(thisHasAgencyKey && otherHasAgencyKey && this.agencyKey.equals(other.agencyKey))) {
            return false;
        }
        boolean thisHasWizardType = isSetWizardType();
        boolean otherHasWizardType = other.isSetWizardType();
        if ((thisHasWizardType || otherHasWizardType) && !(thisHasWizardType && otherHasWizardType && this.wizardType.equals(other.wizardType))) {
            return false;
        }
        boolean thisHasPaymentContext = isSetPaymentContext();
        boolean otherHasPaymentContext = other.isSetPaymentContext();
        if ((thisHasPaymentContext || otherHasPaymentContext) && !(thisHasPaymentContext && otherHasPaymentContext && this.paymentContext.equals(other.paymentContext))) {
            return false;
        }
        boolean thisHasCartContextId = isSetCartContextId();
        boolean otherHasCartContextId = other.isSetCartContextId();
        // Combines the cartContextId test with a plain value test of clearBasket, which ignores
        // bit 1.
        if (((thisHasCartContextId || otherHasCartContextId) && (!thisHasCartContextId || !otherHasCartContextId || !this.cartContextId.equals(other.cartContextId))) || this.clearBasket != other.clearBasket) {
            return false;
        }
        boolean thisHasOriginStation = isSetOriginStation();
        boolean otherHasOriginStation = other.isSetOriginStation();
        // Stations are compared with MVPurchaseStation.deepEquals rather than equals.
        if ((thisHasOriginStation || otherHasOriginStation) && !(thisHasOriginStation && otherHasOriginStation && this.originStation.deepEquals(other.originStation))) {
            return false;
        }
        boolean thisHasDestinationStation = isSetDestinationStation();
        boolean otherHasDestinationStation = other.isSetDestinationStation();
        if ((thisHasDestinationStation || otherHasDestinationStation) && !(thisHasDestinationStation && otherHasDestinationStation && this.destinationStation.deepEquals(other.destinationStation))) {
            return false;
        }
        boolean thisHasOvdFormat = isSetOvdFormat();
        boolean otherHasOvdFormat = other.isSetOvdFormat();
        if ((thisHasOvdFormat || otherHasOvdFormat) && !(thisHasOvdFormat && otherHasOvdFormat && this.ovdFormat.equals(other.ovdFormat))) {
            return false;
        }
        boolean thisHasOvdProvider = isSetOvdProvider();
        boolean otherHasOvdProvider = other.isSetOvdProvider();
        if ((thisHasOvdProvider || otherHasOvdProvider) && !(thisHasOvdProvider && otherHasOvdProvider && this.ovdProvider.equals(other.ovdProvider))) {
            return false;
        }
        boolean thisHasAgencyOperatingDays = isSetAgencyOperatingDays();
        boolean otherHasAgencyOperatingDays = other.isSetAgencyOperatingDays();
        // List equality is element by element in order, so [1, 2] and [2, 1] differ.
        if ((thisHasAgencyOperatingDays || otherHasAgencyOperatingDays) && !(thisHasAgencyOperatingDays && otherHasAgencyOperatingDays && this.agencyOperatingDays.equals(other.agencyOperatingDays))) {
            return false;
        }
        boolean thisHasDayIndex = isSetRecentlyViewedOperatingDayIndex();
        boolean otherHasDayIndex = other.isSetRecentlyViewedOperatingDayIndex();
        // Both unset counts as equal whatever ints are stored. One set and one unset, or both set
        // with different values, gives false.
        return (!thisHasDayIndex && !otherHasDayIndex) || (thisHasDayIndex && otherHasDayIndex && this.recentlyViewedOperatingDayIndex == other.recentlyViewedOperatingDayIndex);
    }

    /**
     * Appends values in the same order that equals checks fields: a presence flag, then the value
     * when present. Instances that equals treats as equal therefore feed the builder the same
     * sequence. providerId is appended with no flag, and clearBasket follows a constant true,
     * matching equals ignoring their bits.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        HashCodeBuilder hashCodeBuilder = HashCodeBuilderFactory.create(true);
        hashCodeBuilder.append(this.providerId);
        boolean isSetAgencyKey = isSetAgencyKey();
        hashCodeBuilder.append(isSetAgencyKey);
        if (isSetAgencyKey) {
            hashCodeBuilder.append(this.agencyKey);
        }
        boolean isSetWizardType = isSetWizardType();
        hashCodeBuilder.append(isSetWizardType);
        if (isSetWizardType) {
            // Hashes the enum's getValue() integer rather than the enum object, the same number
            // the schemes put on the wire.
            hashCodeBuilder.append(this.wizardType.getValue());
        }
        boolean isSetPaymentContext = isSetPaymentContext();
        hashCodeBuilder.append(isSetPaymentContext);
        if (isSetPaymentContext) {
            hashCodeBuilder.append(this.paymentContext);
        }
        boolean isSetCartContextId = isSetCartContextId();
        hashCodeBuilder.append(isSetCartContextId);
        if (isSetCartContextId) {
            hashCodeBuilder.append(this.cartContextId);
        }
        // The constant true takes the place of clearBasket's presence flag, which equals ignores.
        hashCodeBuilder.append(true);
        hashCodeBuilder.append(this.clearBasket);
        boolean isSetOriginStation = isSetOriginStation();
        hashCodeBuilder.append(isSetOriginStation);
        if (isSetOriginStation) {
            hashCodeBuilder.append(this.originStation);
        }
        boolean isSetDestinationStation = isSetDestinationStation();
        hashCodeBuilder.append(isSetDestinationStation);
        if (isSetDestinationStation) {
            hashCodeBuilder.append(this.destinationStation);
        }
        boolean isSetOvdFormat = isSetOvdFormat();
        hashCodeBuilder.append(isSetOvdFormat);
        if (isSetOvdFormat) {
            hashCodeBuilder.append(this.ovdFormat);
        }
        boolean isSetOvdProvider = isSetOvdProvider();
        hashCodeBuilder.append(isSetOvdProvider);
        if (isSetOvdProvider) {
            hashCodeBuilder.append(this.ovdProvider);
        }
        boolean isSetAgencyOperatingDays = isSetAgencyOperatingDays();
        hashCodeBuilder.append(isSetAgencyOperatingDays);
        if (isSetAgencyOperatingDays) {
            hashCodeBuilder.append(this.agencyOperatingDays);
        }
        boolean isSetRecentlyViewedOperatingDayIndex = isSetRecentlyViewedOperatingDayIndex();
        hashCodeBuilder.append(isSetRecentlyViewedOperatingDayIndex);
        if (isSetRecentlyViewedOperatingDayIndex) {
            hashCodeBuilder.append(this.recentlyViewedOperatingDayIndex);
        }
        // The result is read from the builder's hash field once every field has been appended.
        return hashCodeBuilder.hash;
    }

    /**
     * When the classes differ, orders by class name. Otherwise goes field by field in id order:
     * the presence flags are compared first, and unset sorts before set because Boolean false <
     * true; only when both are set are the values compared. The first non-zero result wins, and 0
     * means every field matched. Unlike equals, providerId and clearBasket values are compared
     * only when their bits are set.
     */
    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Because Comparable is raw, an argument of another type fails here with
        // ClassCastException, and a null argument fails at other.getClass() with
        // NullPointerException.
        MVPurchaseZensarelStep other = (MVPurchaseZensarelStep) obj;
        // Can differ only for a subclass instance, since the cast above already requires
        // MVPurchaseZensarelStep.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Example: this has providerId set and other doesn't, so Boolean.TRUE.compareTo(FALSE)
        // gives 1 and this sorts after other without looking at the values.
        int comparison = Boolean.valueOf(isSetProviderId()).compareTo(Boolean.valueOf(other.isSetProviderId()));
        if (comparison != 0) {
            return comparison;
        }
        if (isSetProviderId()) {
            comparison = TBaseHelper.compareTo(this.providerId, other.providerId);
            if (comparison != 0) {
                return comparison;
            }
        }
        comparison = Boolean.valueOf(isSetAgencyKey()).compareTo(Boolean.valueOf(other.isSetAgencyKey()));
        if (comparison != 0) {
            return comparison;
        }
        if (isSetAgencyKey()) {
            comparison = this.agencyKey.compareTo(other.agencyKey);
            if (comparison != 0) {
                return comparison;
            }
        }
        comparison = Boolean.valueOf(isSetWizardType()).compareTo(Boolean.valueOf(other.isSetWizardType()));
        if (comparison != 0) {
            return comparison;
        }
        if (isSetWizardType()) {
            // Uses the enum's own compareTo, so the order follows MVWizardType's Comparable order,
            // not the getValue() numbers used on the wire and in hashCode.
            comparison = ((Comparable) this.wizardType).compareTo(other.wizardType);
            if (comparison != 0) {
                return comparison;
            }
        }
        comparison = Boolean.valueOf(isSetPaymentContext()).compareTo(Boolean.valueOf(other.isSetPaymentContext()));
        if (comparison != 0) {
            return comparison;
        }
        if (isSetPaymentContext()) {
            comparison = this.paymentContext.compareTo(other.paymentContext);
            if (comparison != 0) {
                return comparison;
            }
        }
        comparison = Boolean.valueOf(isSetCartContextId()).compareTo(Boolean.valueOf(other.isSetCartContextId()));
        if (comparison != 0) {
            return comparison;
        }
        if (isSetCartContextId()) {
            comparison = this.cartContextId.compareTo(other.cartContextId);
            if (comparison != 0) {
                return comparison;
            }
        }
        comparison = Boolean.valueOf(isSetClearBasket()).compareTo(Boolean.valueOf(other.isSetClearBasket()));
        if (comparison != 0) {
            return comparison;
        }
        if (isSetClearBasket()) {
            comparison = TBaseHelper.compareTo(this.clearBasket, other.clearBasket);
            if (comparison != 0) {
                return comparison;
            }
        }
        comparison = Boolean.valueOf(isSetOriginStation()).compareTo(Boolean.valueOf(other.isSetOriginStation()));
        if (comparison != 0) {
            return comparison;
        }
        if (isSetOriginStation()) {
            comparison = this.originStation.compareTo(other.originStation);
            if (comparison != 0) {
                return comparison;
            }
        }
        comparison = Boolean.valueOf(isSetDestinationStation()).compareTo(Boolean.valueOf(other.isSetDestinationStation()));
        if (comparison != 0) {
            return comparison;
        }
        if (isSetDestinationStation()) {
            comparison = this.destinationStation.compareTo(other.destinationStation);
            if (comparison != 0) {
                return comparison;
            }
        }
        comparison = Boolean.valueOf(isSetOvdFormat()).compareTo(Boolean.valueOf(other.isSetOvdFormat()));
        if (comparison != 0) {
            return comparison;
        }
        if (isSetOvdFormat()) {
            comparison = this.ovdFormat.compareTo(other.ovdFormat);
            if (comparison != 0) {
                return comparison;
            }
        }
        comparison = Boolean.valueOf(isSetOvdProvider()).compareTo(Boolean.valueOf(other.isSetOvdProvider()));
        if (comparison != 0) {
            return comparison;
        }
        if (isSetOvdProvider()) {
            comparison = this.ovdProvider.compareTo(other.ovdProvider);
            if (comparison != 0) {
                return comparison;
            }
        }
        comparison = Boolean.valueOf(isSetAgencyOperatingDays()).compareTo(Boolean.valueOf(other.isSetAgencyOperatingDays()));
        if (comparison != 0) {
            return comparison;
        }
        if (isSetAgencyOperatingDays()) {
            // TBaseHelper compares list sizes first and looks at elements only when the sizes are
            // equal, so [9] sorts before [1, 2] even though 9 > 1.
            comparison = TBaseHelper.compareTo(this.agencyOperatingDays, other.agencyOperatingDays);
            if (comparison != 0) {
                return comparison;
            }
        }
        comparison = Boolean.valueOf(isSetRecentlyViewedOperatingDayIndex()).compareTo(Boolean.valueOf(other.isSetRecentlyViewedOperatingDayIndex()));
        if (comparison != 0) {
            return comparison;
        }
        if (isSetRecentlyViewedOperatingDayIndex()) {
            comparison = TBaseHelper.compareTo(this.recentlyViewedOperatingDayIndex, other.recentlyViewedOperatingDayIndex);
            if (comparison != 0) {
                return comparison;
            }
        }
        // Reached only when every presence flag and every compared value matched.
        return 0;
    }

    /**
     * Looks up the codec by tProtocol.getScheme(). Only StandardScheme and TupleScheme are
     * registered, so a protocol reporting any other scheme class gets null from the map and fails
     * with NullPointerException. Each call builds a fresh scheme through its factory.
     */
    @Override // org.apache.thrift.TBase
    public final void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemes.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }

    /**
     * Same dispatch as read: the scheme class reported by the protocol selects the field-tagged or
     * the tuple encoding.
     */
    @Override // org.apache.thrift.TBase
    public final void write(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemes.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }

    /**
     * Always prints the six fields with ids 1 to 6, showing null values as "null". The six
     * optional fields appear only when their presence check passes, so
     * recentlyViewedOperatingDayIndex is left out while bit 2 is clear, even if a value was
     * assigned.
     */
    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVPurchaseZensarelStep(");
        sb.append("providerId:");
        StringBuilders.appendParts(sb, this.providerId, ", ", "agencyKey:");
        String agencyKey = this.agencyKey;
        if (agencyKey == null) {
            sb.append("null");
        } else {
            sb.append(agencyKey);
        }
        sb.append(", ");
        sb.append("wizardType:");
        MVWizardType wizardType = this.wizardType;
        if (wizardType == null) {
            sb.append("null");
        } else {
            sb.append(wizardType);
        }
        sb.append(", ");
        sb.append("paymentContext:");
        String paymentContext = this.paymentContext;
        if (paymentContext == null) {
            sb.append("null");
        } else {
            sb.append(paymentContext);
        }
        sb.append(", ");
        sb.append("cartContextId:");
        String cartContextId = this.cartContextId;
        if (cartContextId == null) {
            sb.append("null");
        } else {
            sb.append(cartContextId);
        }
        sb.append(", ");
        sb.append("clearBasket:");
        sb.append(this.clearBasket);
        // Each optional part starts with its own ", ", so the output stays comma-separated
        // whichever parts appear.
        if (isSetOriginStation()) {
            sb.append(", ");
            sb.append("originStation:");
            MVPurchaseStation originStation = this.originStation;
            if (originStation == null) {
                sb.append("null");
            } else {
                sb.append(originStation);
            }
        }
        if (isSetDestinationStation()) {
            sb.append(", ");
            sb.append("destinationStation:");
            MVPurchaseStation destinationStation = this.destinationStation;
            if (destinationStation == null) {
                sb.append("null");
            } else {
                sb.append(destinationStation);
            }
        }
        if (isSetOvdFormat()) {
            sb.append(", ");
            sb.append("ovdFormat:");
            String ovdFormat = this.ovdFormat;
            if (ovdFormat == null) {
                sb.append("null");
            } else {
                sb.append(ovdFormat);
            }
        }
        if (isSetOvdProvider()) {
            sb.append(", ");
            sb.append("ovdProvider:");
            String ovdProvider = this.ovdProvider;
            if (ovdProvider == null) {
                sb.append("null");
            } else {
                sb.append(ovdProvider);
            }
        }
        if (isSetAgencyOperatingDays()) {
            sb.append(", ");
            sb.append("agencyOperatingDays:");
            List<Long> list = this.agencyOperatingDays;
            if (list == null) {
                sb.append("null");
            } else {
                sb.append(list);
            }
        }
        // The int is printed directly because bit 2, not the value, decides whether it is shown.
        if (isSetRecentlyViewedOperatingDayIndex()) {
            sb.append(", ");
            sb.append("recentlyViewedOperatingDayIndex:");
            sb.append(this.recentlyViewedOperatingDayIndex);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization writes the Thrift binary encoding of this struct straight into the object
     * stream. A TException is rethrown wrapped in IOException, which this hook is allowed to
     * throw.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Mirrors writeObject: reads the binary form back from the object stream and wraps any
     * TException in IOException.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            // Clears all presence bits first because reading only ever raises bits, so afterwards
            // only primitives actually present in the stream are marked set.
            this.__isset_bitfield = (byte) 0;
            read(new TBinaryProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Returns a new StepStandardScheme on every call; read and write obtain the codec through this
     * factory.
     */
    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StepStandardScheme();
        }
    }

    /**
     * Field-tagged encoding: every field goes out with its type code and id, so the reader can
     * skip ids it doesn't know and accepts fields in any order.
     */
    public static final class StepStandardScheme extends StandardScheme {
        /**
         * Loops over field headers until STOP (type 0). A known id is accepted only when its wire
         * type matches the expected one; a mismatched type or an unknown id is skipped with
         * TProtocolUtil.skip, and that field keeps whatever value the object already had. Fields
         * missing from the stream are not reset either.
         */
        @Override
        public final void read(TProtocol tProtocol, TBase base) throws TException {
            MVPurchaseZensarelStep mVPurchaseZensarelStep = (MVPurchaseZensarelStep) base;
            TField field;
            tProtocol.readStructBegin();
            while (true) {
                field = tProtocol.readFieldBegin();
                byte b = field.type;
                // Type 0 is the STOP marker that writeFieldStop emits, ending the struct.
                if (b == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        // 8 is i32. Reading the value also raises bit 0 so providerId counts as
                        // present afterwards.
                        if (b == 8) {
                            mVPurchaseZensarelStep.providerId = tProtocol.readI32();
                            mVPurchaseZensarelStep.setProviderIdIsSet();
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        }
                    case 2:
                        if (b == 11) {
                            mVPurchaseZensarelStep.agencyKey = tProtocol.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        }
                    case 3:
                        if (b == 8) {
                            // Stores whatever MVWizardType.findByValue returns for the integer
                            // read.
                            mVPurchaseZensarelStep.wizardType = MVWizardType.findByValue(tProtocol.readI32());
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        }
                    case 4:
                        if (b == 11) {
                            mVPurchaseZensarelStep.paymentContext = tProtocol.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        }
                    case 5:
                        if (b == 11) {
                            mVPurchaseZensarelStep.cartContextId = tProtocol.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        }
                    case 6:
                        if (b == 2) {
                            mVPurchaseZensarelStep.clearBasket = tProtocol.readBool();
                            mVPurchaseZensarelStep.setClearBasketIsSet();
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        }
                    case 7:
                        if (b == 12) {
                            // A fresh station is created and filled by its own read, replacing any
                            // earlier one.
                            mVPurchaseZensarelStep.originStation = new MVPurchaseStation();
                            mVPurchaseZensarelStep.originStation.read(tProtocol);
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        }
                    case 8:
                        if (b == 12) {
                            mVPurchaseZensarelStep.destinationStation = new MVPurchaseStation();
                            mVPurchaseZensarelStep.destinationStation.read(tProtocol);
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        }
                    case 9:
                        if (b == 11) {
                            mVPurchaseZensarelStep.ovdFormat = tProtocol.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        }
                    case 10:
                        if (b == 11) {
                            mVPurchaseZensarelStep.ovdProvider = tProtocol.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        }
                    case 11:
                        // 15 is a list; tList.size entries are then read, each as an i64.
                        if (b == 15) {
                            TList tList = tProtocol.readListBegin();
                            // Replaces any existing list, with its capacity taken straight from
                            // the size in the list header.
                            mVPurchaseZensarelStep.agencyOperatingDays = new ArrayList<>(tList.size);
                            for (int i = 0; i < tList.size; i++) {
                                List<Long> list = mVPurchaseZensarelStep.agencyOperatingDays;
                                long value = tProtocol.readI64();
                                list.add(Long.valueOf(value));
                            }
                            tProtocol.readListEnd();
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        }
                    case 12:
                        if (b == 8) {
                            mVPurchaseZensarelStep.recentlyViewedOperatingDayIndex = tProtocol.readI32();
                            mVPurchaseZensarelStep.setRecentlyViewedOperatingDayIndexIsSet();
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        }
                    // An unknown field id is skipped according to its wire type, and reading
                    // continues with the next header.
                    default:
                        TProtocolUtil.skip(tProtocol, b);
                        break;
                }
                // Each iteration, skipped fields included, closes the field before the next header
                // is read.
                tProtocol.readFieldEnd();
            }
            tProtocol.readStructEnd();
        }

        /**
         * Writes providerId and clearBasket unconditionally, the other fields with ids 1 to 5
         * whenever they are non-null, and the optional fields only when their presence check
         * passes, followed by a STOP marker. Fields go out in id order, though the read above
         * accepts any order.
         */
        @Override
        public final void write(TProtocol tProtocol, TBase base) throws TException {
            MVPurchaseZensarelStep mVPurchaseZensarelStep = (MVPurchaseZensarelStep) base;
            // The struct name given here is empty; the binary protocol doesn't write struct names
            // to the wire.
            tProtocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // providerId is written even when bit 0 is clear, so an instance from the no-argument
            // constructor sends 0.
            tProtocol.writeFieldBegin(MVPurchaseZensarelStep.PROVIDER_ID_FIELD_DESC);
            tProtocol.writeI32(mVPurchaseZensarelStep.providerId);
            tProtocol.writeFieldEnd();
            if (mVPurchaseZensarelStep.agencyKey != null) {
                tProtocol.writeFieldBegin(MVPurchaseZensarelStep.AGENCY_KEY_FIELD_DESC);
                tProtocol.writeString(mVPurchaseZensarelStep.agencyKey);
                tProtocol.writeFieldEnd();
            }
            if (mVPurchaseZensarelStep.wizardType != null) {
                tProtocol.writeFieldBegin(MVPurchaseZensarelStep.WIZARD_TYPE_FIELD_DESC);
                tProtocol.writeI32(mVPurchaseZensarelStep.wizardType.getValue());
                tProtocol.writeFieldEnd();
            }
            if (mVPurchaseZensarelStep.paymentContext != null) {
                tProtocol.writeFieldBegin(MVPurchaseZensarelStep.PAYMENT_CONTEXT_FIELD_DESC);
                tProtocol.writeString(mVPurchaseZensarelStep.paymentContext);
                tProtocol.writeFieldEnd();
            }
            if (mVPurchaseZensarelStep.cartContextId != null) {
                tProtocol.writeFieldBegin(MVPurchaseZensarelStep.CART_CONTEXT_ID_FIELD_DESC);
                tProtocol.writeString(mVPurchaseZensarelStep.cartContextId);
                tProtocol.writeFieldEnd();
            }
            // Like providerId, clearBasket is always written, and it is false if never assigned.
            tProtocol.writeFieldBegin(MVPurchaseZensarelStep.CLEAR_BASKET_FIELD_DESC);
            tProtocol.writeBool(mVPurchaseZensarelStep.clearBasket);
            tProtocol.writeFieldEnd();
            // Optional object fields are sent only when non-null, so a null station leaves field 7
            // out entirely.
            if (mVPurchaseZensarelStep.originStation != null && mVPurchaseZensarelStep.isSetOriginStation()) {
                tProtocol.writeFieldBegin(MVPurchaseZensarelStep.ORIGIN_STATION_FIELD_DESC);
                mVPurchaseZensarelStep.originStation.write(tProtocol);
                tProtocol.writeFieldEnd();
            }
            if (mVPurchaseZensarelStep.destinationStation != null && mVPurchaseZensarelStep.isSetDestinationStation()) {
                tProtocol.writeFieldBegin(MVPurchaseZensarelStep.DESTINATION_STATION_FIELD_DESC);
                mVPurchaseZensarelStep.destinationStation.write(tProtocol);
                tProtocol.writeFieldEnd();
            }
            if (mVPurchaseZensarelStep.ovdFormat != null && mVPurchaseZensarelStep.isSetOvdFormat()) {
                tProtocol.writeFieldBegin(MVPurchaseZensarelStep.OVD_FORMAT_FIELD_DESC);
                tProtocol.writeString(mVPurchaseZensarelStep.ovdFormat);
                tProtocol.writeFieldEnd();
            }
            if (mVPurchaseZensarelStep.ovdProvider != null && mVPurchaseZensarelStep.isSetOvdProvider()) {
                tProtocol.writeFieldBegin(MVPurchaseZensarelStep.OVD_PROVIDER_FIELD_DESC);
                tProtocol.writeString(mVPurchaseZensarelStep.ovdProvider);
                tProtocol.writeFieldEnd();
            }
            if (mVPurchaseZensarelStep.agencyOperatingDays != null && mVPurchaseZensarelStep.isSetAgencyOperatingDays()) {
                tProtocol.writeFieldBegin(MVPurchaseZensarelStep.AGENCY_OPERATING_DAYS_FIELD_DESC);
                // The list header carries element type 10 (i64) and the current size, followed by
                // each Long unboxed. An empty list still writes a header with size 0.
                tProtocol.writeListBegin(new TList((byte) 10, mVPurchaseZensarelStep.agencyOperatingDays.size()));
                for (Long l : mVPurchaseZensarelStep.agencyOperatingDays) {
                    tProtocol.writeI64(l.longValue());
                }
                tProtocol.writeListEnd();
                tProtocol.writeFieldEnd();
            }
            // Sent only when bit 2 is set, so a value assigned without
            // setRecentlyViewedOperatingDayIndexIsSet doesn't reach the stream.
            if (mVPurchaseZensarelStep.isSetRecentlyViewedOperatingDayIndex()) {
                tProtocol.writeFieldBegin(MVPurchaseZensarelStep.RECENTLY_VIEWED_OPERATING_DAY_INDEX_FIELD_DESC);
                tProtocol.writeI32(mVPurchaseZensarelStep.recentlyViewedOperatingDayIndex);
                tProtocol.writeFieldEnd();
            }
            // The STOP marker is what ends the field loop in read.
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }

    /**
     * Returns a new StepTupleScheme per call, for protocols that report TupleScheme.
     */
    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StepTupleScheme();
        }
    }

    /**
     * Compact encoding with no per-field headers: a 12-bit presence bitset followed by the present
     * values in id order. Reader and writer must agree exactly on bit positions and order, because
     * nothing in the stream identifies a value.
     */
    public static final class StepTupleScheme extends TupleScheme {
        @Override
        public final void write(TProtocol tProtocol, TBase base) throws TException {
            MVPurchaseZensarelStep mVPurchaseZensarelStep = (MVPurchaseZensarelStep) base;
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            // Bit i stands for field id i + 1, e.g. bit 0 for providerId and bit 11 for
            // recentlyViewedOperatingDayIndex.
            BitSet bitSet = new BitSet();
            // Unlike the standard scheme, providerId is included only when bit 0 is set.
            if (mVPurchaseZensarelStep.isSetProviderId()) {
                bitSet.set(0);
            }
            if (mVPurchaseZensarelStep.isSetAgencyKey()) {
                bitSet.set(1);
            }
            if (mVPurchaseZensarelStep.isSetWizardType()) {
                bitSet.set(2);
            }
            if (mVPurchaseZensarelStep.isSetPaymentContext()) {
                bitSet.set(3);
            }
            if (mVPurchaseZensarelStep.isSetCartContextId()) {
                bitSet.set(4);
            }
            if (mVPurchaseZensarelStep.isSetClearBasket()) {
                bitSet.set(5);
            }
            if (mVPurchaseZensarelStep.isSetOriginStation()) {
                bitSet.set(6);
            }
            if (mVPurchaseZensarelStep.isSetDestinationStation()) {
                bitSet.set(7);
            }
            if (mVPurchaseZensarelStep.isSetOvdFormat()) {
                bitSet.set(8);
            }
            if (mVPurchaseZensarelStep.isSetOvdProvider()) {
                bitSet.set(9);
            }
            if (mVPurchaseZensarelStep.isSetAgencyOperatingDays()) {
                bitSet.set(10);
            }
            if (mVPurchaseZensarelStep.isSetRecentlyViewedOperatingDayIndex()) {
                bitSet.set(11);
            }
            // Example: with only providerId and agencyKey set, bits 0 and 1 are on, and just an
            // i32 and then a string follow the bitset.
            tTupleProtocol.writeBitSet(bitSet, 12);
            if (mVPurchaseZensarelStep.isSetProviderId()) {
                tTupleProtocol.writeI32(mVPurchaseZensarelStep.providerId);
            }
            if (mVPurchaseZensarelStep.isSetAgencyKey()) {
                tTupleProtocol.writeString(mVPurchaseZensarelStep.agencyKey);
            }
            if (mVPurchaseZensarelStep.isSetWizardType()) {
                tTupleProtocol.writeI32(mVPurchaseZensarelStep.wizardType.getValue());
            }
            if (mVPurchaseZensarelStep.isSetPaymentContext()) {
                tTupleProtocol.writeString(mVPurchaseZensarelStep.paymentContext);
            }
            if (mVPurchaseZensarelStep.isSetCartContextId()) {
                tTupleProtocol.writeString(mVPurchaseZensarelStep.cartContextId);
            }
            if (mVPurchaseZensarelStep.isSetClearBasket()) {
                tTupleProtocol.writeBool(mVPurchaseZensarelStep.clearBasket);
            }
            if (mVPurchaseZensarelStep.isSetOriginStation()) {
                mVPurchaseZensarelStep.originStation.write(tTupleProtocol);
            }
            if (mVPurchaseZensarelStep.isSetDestinationStation()) {
                mVPurchaseZensarelStep.destinationStation.write(tTupleProtocol);
            }
            if (mVPurchaseZensarelStep.isSetOvdFormat()) {
                tTupleProtocol.writeString(mVPurchaseZensarelStep.ovdFormat);
            }
            if (mVPurchaseZensarelStep.isSetOvdProvider()) {
                tTupleProtocol.writeString(mVPurchaseZensarelStep.ovdProvider);
            }
            if (mVPurchaseZensarelStep.isSetAgencyOperatingDays()) {
                // The list goes out as an i32 count followed by that many i64 values, with no
                // element-type marker.
                tTupleProtocol.writeI32(mVPurchaseZensarelStep.agencyOperatingDays.size());
                for (Long l : mVPurchaseZensarelStep.agencyOperatingDays) {
                    tTupleProtocol.writeI64(l.longValue());
                }
            }
            if (mVPurchaseZensarelStep.isSetRecentlyViewedOperatingDayIndex()) {
                tTupleProtocol.writeI32(mVPurchaseZensarelStep.recentlyViewedOperatingDayIndex);
            }
        }

        /**
         * Reads the 12-bit bitset and then one value per set bit, in the same order that write
         * used. Fields whose bit is clear keep their current values. Primitive reads also raise
         * their presence bits so later writes include them.
         */
        @Override
        public final void read(TProtocol tProtocol, TBase base) throws TException {
            MVPurchaseZensarelStep mVPurchaseZensarelStep = (MVPurchaseZensarelStep) base;
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            // The width 12 must match the count passed to writeBitSet in write.
            BitSet incoming = tTupleProtocol.readBitSet(12);
            if (incoming.get(0)) {
                mVPurchaseZensarelStep.providerId = tTupleProtocol.readI32();
                mVPurchaseZensarelStep.setProviderIdIsSet();
            }
            if (incoming.get(1)) {
                mVPurchaseZensarelStep.agencyKey = tTupleProtocol.readString();
            }
            if (incoming.get(2)) {
                mVPurchaseZensarelStep.wizardType = MVWizardType.findByValue(tTupleProtocol.readI32());
            }
            if (incoming.get(3)) {
                mVPurchaseZensarelStep.paymentContext = tTupleProtocol.readString();
            }
            if (incoming.get(4)) {
                mVPurchaseZensarelStep.cartContextId = tTupleProtocol.readString();
            }
            if (incoming.get(5)) {
                mVPurchaseZensarelStep.clearBasket = tTupleProtocol.readBool();
                mVPurchaseZensarelStep.setClearBasketIsSet();
            }
            if (incoming.get(6)) {
                mVPurchaseZensarelStep.originStation = new MVPurchaseStation();
                mVPurchaseZensarelStep.originStation.read(tTupleProtocol);
            }
            if (incoming.get(7)) {
                mVPurchaseZensarelStep.destinationStation = new MVPurchaseStation();
                mVPurchaseZensarelStep.destinationStation.read(tTupleProtocol);
            }
            if (incoming.get(8)) {
                mVPurchaseZensarelStep.ovdFormat = tTupleProtocol.readString();
            }
            if (incoming.get(9)) {
                mVPurchaseZensarelStep.ovdProvider = tTupleProtocol.readString();
            }
            if (incoming.get(10)) {
                // The count read here sizes the new list directly and controls how many i64 values
                // are consumed.
                int size = tTupleProtocol.readI32();
                mVPurchaseZensarelStep.agencyOperatingDays = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    List<Long> list = mVPurchaseZensarelStep.agencyOperatingDays;
                    long value = tTupleProtocol.readI64();
                    list.add(Long.valueOf(value));
                }
            }
            if (incoming.get(11)) {
                mVPurchaseZensarelStep.recentlyViewedOperatingDayIndex = tTupleProtocol.readI32();
                mVPurchaseZensarelStep.setRecentlyViewedOperatingDayIndexIsSet();
            }
        }
    }

    static {
        // Registers both codecs under the scheme class each protocol reports; read and write use
        // that class as the lookup key.
        schemes.put(StandardScheme.class, new StandardSchemeFactory());
        schemes.put(TupleScheme.class, new TupleSchemeFactory());
        // Requirement type 3 (default) marks ids 1 to 6 and type 2 (optional) marks ids 7 to 12,
        // matching the optionals array.
        EnumMap enumMap = new EnumMap(_Fields.class);
        enumMap.put(_Fields.PROVIDER_ID, new FieldMetaData("providerId", (byte) 3, new FieldValueMetaData((byte) 8, false)));
        enumMap.put(_Fields.AGENCY_KEY, new FieldMetaData("agencyKey", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        // Type 16 marks an enum field, and the metadata carries MVWizardType's class.
        enumMap.put(_Fields.WIZARD_TYPE, new FieldMetaData("wizardType", (byte) 3, new EnumMetaData((byte) 16, MVWizardType.class)));
        enumMap.put(_Fields.PAYMENT_CONTEXT, new FieldMetaData("paymentContext", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        enumMap.put(_Fields.CART_CONTEXT_ID, new FieldMetaData("cartContextId", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        enumMap.put(_Fields.CLEAR_BASKET, new FieldMetaData("clearBasket", (byte) 3, new FieldValueMetaData((byte) 2, false)));
        // Struct-valued fields (type 12) carry MVPurchaseStation's class in their metadata.
        enumMap.put(_Fields.ORIGIN_STATION, new FieldMetaData("originStation", (byte) 2, new StructMetaData((byte) 12, MVPurchaseStation.class)));
        enumMap.put(_Fields.DESTINATION_STATION, new FieldMetaData("destinationStation", (byte) 2, new StructMetaData((byte) 12, MVPurchaseStation.class)));
        enumMap.put(_Fields.OVD_FORMAT, new FieldMetaData("ovdFormat", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        enumMap.put(_Fields.OVD_PROVIDER, new FieldMetaData("ovdProvider", (byte) 2, new FieldValueMetaData((byte) 11, false)));
        // A list (type 15) of i64 elements (type 10) whose value metadata carries the typedef name
        // "DateTime".
        enumMap.put(_Fields.AGENCY_OPERATING_DAYS, new FieldMetaData("agencyOperatingDays", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 10, "DateTime"))));
        enumMap.put(_Fields.RECENTLY_VIEWED_OPERATING_DAY_INDEX, new FieldMetaData("recentlyViewedOperatingDayIndex", (byte) 2, new FieldValueMetaData((byte) 8, false)));
        // Wrapped unmodifiable, so callers that get metaDataMap can't change it.
        metaDataMap = Collections.unmodifiableMap(enumMap);
        // Registers the map under this class in FieldMetaData's global registry, where it can be
        // looked up by struct class.
        FieldMetaData.addStructMetaDataMap(MVPurchaseZensarelStep.class, metaDataMap);
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These forward to StructFields with this instance or its class, so access to fields by _Fields
   * goes through that helper rather than code in this class.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
