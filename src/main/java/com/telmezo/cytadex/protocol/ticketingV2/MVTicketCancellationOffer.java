/*
 * Holds one ticket cancellation offer as a Thrift struct: an id, the tickets it covers, three
 * currency amounts and an optional info box. It is turned into bytes and back through two schemes,
 * picked by the scheme class the protocol reports. The standard scheme writes tagged fields. The
 * tuple scheme writes a presence bitset followed by the bare values. A field counts as set exactly
 * when it is non-null. Copying, equality, hashing, ordering and both schemes all walk the six
 * fields in id order. Java serialization goes through the compact protocol, so it uses the
 * standard scheme.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.common.MVInfoBoxData;

import hashing.HashCodeBuilder;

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
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVTicketCancellationOffer implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Each descriptor pairs the wire name, a Thrift type code and the field id, and the standard
     * scheme writes it ahead of the value. Under Thrift's TType, 11 is string, 15 is list and 12
     * is struct, and these codes must match the type checks in the standard read switch.
     */
    public static final TField OFFER_ID_FIELD_DESC = new TField("offerId", (byte)11, (short)1);
    public static final TField INCLUDED_TICKETS_FIELD_DESC = new TField("includedTickets", (byte)15, (short)2);
    public static final TField TOTAL_PRICE_FIELD_DESC = new TField("totalPrice", (byte)12, (short)3);
    public static final TField CANCELLATION_FEE_FIELD_DESC = new TField("cancellationFee", (byte)12, (short)4);
    public static final TField TOTAL_REFUND_FIELD_DESC = new TField("totalRefund", (byte)12, (short)5);
    public static final TField INFO_BOX_DATA_FIELD_DESC = new TField("infoBoxData", (byte)12, (short)6);

    /**
     * Maps a scheme class to its factory, and read and write index it with protocol.getScheme().
     * Only the standard and tuple scheme classes are registered, so a protocol that reports any
     * other class finds no factory here.
     */
    public static final HashMap schemes = new HashMap<>();
    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new MVTicketCancellationOfferStandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new MVTicketCancellationOfferTupleSchemeFactory());
    }

    /**
     * Presence is plain non-null, with no separate isset flags, so assigning null to any of these
     * fields unsets it.
     */
    public String offerId;
    /**
     * The five-argument constructor stores the caller's list as given, so later changes to that
     * list show through. Only the copy constructor builds a new list.
     */
    public List<MVTicket> includedTickets;
    public MVCurrencyAmount totalPrice;
    public MVCurrencyAmount cancellationFee;
    public MVCurrencyAmount totalRefund;
    /**
     * This is the only optional field. It is listed in optionals, has requirement 2 in
     * metaDataMap, is left out by the five-argument constructor, and toString prints it only when
     * set.
     */
    public MVInfoBoxData infoBoxData; // optional

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Ids 1 to 6 must stay consistent with the *_FIELD_DESC ids, the findByThriftId cases and
         * the case labels in the standard read switch.
         */
        OFFER_ID((short)1, "offerId"),
        INCLUDED_TICKETS((short)2, "includedTickets"),
        TOTAL_PRICE((short)3, "totalPrice"),
        CANCELLATION_FEE((short)4, "cancellationFee"),
        TOTAL_REFUND((short)5, "totalRefund"),
        INFO_BOX_DATA((short)6, "infoBoxData");

        /**
         * Filled once in the static block from every constant, so findByName is an exact,
         * case-sensitive match on the wire name and returns null for any other string.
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
            // Any id outside 1 to 6 falls to the default and yields null, which
            // findByThriftIdOrThrow turns into an exception.
            switch(fieldId) {
                case 1: // OFFER_ID
                    return OFFER_ID;
                case 2: // INCLUDED_TICKETS
                    return INCLUDED_TICKETS;
                case 3: // TOTAL_PRICE
                    return TOTAL_PRICE;
                case 4: // CANCELLATION_FEE
                    return CANCELLATION_FEE;
                case 5: // TOTAL_REFUND
                    return TOTAL_REFUND;
                case 6: // INFO_BOX_DATA
                    return INFO_BOX_DATA;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // For example, findByThriftIdOrThrow(7) gets null from findByThriftId and throws
            // IllegalArgumentException with the message "Field 7 doesn't exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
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

    /**
     * Names the single optional field, which matches the requirement byte 2 given to INFO_BOX_DATA
     * below.
     */
    private _Fields optionals[] = {_Fields.INFO_BOX_DATA};
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // The EnumMap keeps entries in _Fields declaration order. The map is made read-only and
        // then registered with FieldMetaData under this class, so Thrift metadata lookups by class
        // see these six entries.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // In Thrift's requirement codes, 3 is default and 2 is optional, so only infoBoxData is
        // declared optional and none of the fields is required.
        tmpMap.put(_Fields.OFFER_ID, new FieldMetaData("offerId", (byte) 3, 
            new FieldValueMetaData((byte) 11, false)));
        // The metadata nests a struct descriptor inside a list descriptor, which describes a list
        // whose elements are MVTicket structs.
        tmpMap.put(_Fields.INCLUDED_TICKETS, new FieldMetaData("includedTickets", (byte) 3, 
            new ListMetaData((byte) 15, 
                new StructMetaData((byte) 12, MVTicket.class))));
        tmpMap.put(_Fields.TOTAL_PRICE, new FieldMetaData("totalPrice", (byte) 3, 
            new StructMetaData((byte) 12, MVCurrencyAmount.class)));
        tmpMap.put(_Fields.CANCELLATION_FEE, new FieldMetaData("cancellationFee", (byte) 3, 
            new StructMetaData((byte) 12, MVCurrencyAmount.class)));
        tmpMap.put(_Fields.TOTAL_REFUND, new FieldMetaData("totalRefund", (byte) 3, 
            new StructMetaData((byte) 12, MVCurrencyAmount.class)));
        tmpMap.put(_Fields.INFO_BOX_DATA, new FieldMetaData("infoBoxData", (byte) 2, 
            new StructMetaData((byte) 12, MVInfoBoxData.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVTicketCancellationOffer.class, metaDataMap);
    }

    /**
     * Leaves every field null, so all six start unset, which is the state both schemes expect to
     * fill.
     */
    public MVTicketCancellationOffer() {
    }

    /**
     * Sets the five non-optional fields by reference and leaves infoBoxData null. Passing null for
     * any argument leaves that field unset.
     */
    public MVTicketCancellationOffer(
        String offerId,
        List<MVTicket> includedTickets,
        MVCurrencyAmount totalPrice,
        MVCurrencyAmount cancellationFee,
        MVCurrencyAmount totalRefund)
    {
        this();
        this.offerId = offerId;
        this.includedTickets = includedTickets;
        this.totalPrice = totalPrice;
        this.cancellationFee = cancellationFee;
        this.totalRefund = totalRefund;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public MVTicketCancellationOffer(MVTicketCancellationOffer other) {
        // A String is immutable, so sharing the reference is enough here. The other fields below
        // get new objects.
        if (other.isSetOfferId()) {
            this.offerId = other.offerId;
        }
        if (other.isSetIncludedTickets()) {
            // The new list is sized to the source, and each ticket goes through the MVTicket copy
            // constructor, so changing a ticket in the copy leaves the source untouched. Element
            // order is kept.
            List<MVTicket> __this__includedTickets = new ArrayList<MVTicket>(other.includedTickets.size());
            for (MVTicket other_element : other.includedTickets) {
                __this__includedTickets.add(new MVTicket(other_element));
            }
            this.includedTickets = __this__includedTickets;
        }
        if (other.isSetTotalPrice()) {
            // The currency amounts and the info box are rebuilt through their own copy
            // constructors, and only when they are set in the source. Unset fields stay null in
            // the copy.
            this.totalPrice = new MVCurrencyAmount(other.totalPrice);
        }
        if (other.isSetCancellationFee()) {
            this.cancellationFee = new MVCurrencyAmount(other.cancellationFee);
        }
        if (other.isSetTotalRefund()) {
            this.totalRefund = new MVCurrencyAmount(other.totalRefund);
        }
        if (other.isSetInfoBoxData()) {
            this.infoBoxData = new MVInfoBoxData(other.infoBoxData);
        }
    }

    /**
     * Delegates to the copy constructor, so the result shares no mutable list or struct with this
     * instance.
     */
    @Override
    public final TBase deepCopy() {
        return new MVTicketCancellationOffer(this);
    }

    /** Returns true if field offerId is set (has been assigned a value) and false otherwise */
    public final boolean isSetOfferId() {
        return this.offerId != null;
    }

    /** Returns true if field includedTickets is set (has been assigned a value) and false otherwise */
    public final boolean isSetIncludedTickets() {
        return this.includedTickets != null;
    }

    /** Returns true if field totalPrice is set (has been assigned a value) and false otherwise */
    public final boolean isSetTotalPrice() {
        return this.totalPrice != null;
    }

    /** Returns true if field cancellationFee is set (has been assigned a value) and false otherwise */
    public final boolean isSetCancellationFee() {
        return this.cancellationFee != null;
    }

    /** Returns true if field totalRefund is set (has been assigned a value) and false otherwise */
    public final boolean isSetTotalRefund() {
        return this.totalRefund != null;
    }

    /** Returns true if field infoBoxData is set (has been assigned a value) and false otherwise */
    public final boolean isSetInfoBoxData() {
        return this.infoBoxData != null;
    }

    /**
     * A null argument or one of another type is unequal. Otherwise the comparison is done field by
     * field by equalsOffer.
     */
    @Override
    public final boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof MVTicketCancellationOffer)
            return this.equalsOffer((MVTicketCancellationOffer)that);
        return false;
    }

    /**
     * Applies the same rule to each field in id order. If both sides are unset the field matches,
     * if one is set and the other is not the offers differ, and if both are set the values are
     * compared. It returns at the first difference. For example, two offers alike except that only
     * one has infoBoxData pass five checks and then fail at the last one.
     */
    public final boolean equalsOffer(MVTicketCancellationOffer that) {
        if (that == null)
            return false;

        boolean this_present_offerId = true && this.isSetOfferId();
        boolean that_present_offerId = true && that.isSetOfferId();
        if (this_present_offerId || that_present_offerId) {
            if (!(this_present_offerId && that_present_offerId))
                return false;
            if (!this.offerId.equals(that.offerId))
                return false;
        }

        boolean this_present_includedTickets = true && this.isSetIncludedTickets();
        boolean that_present_includedTickets = true && that.isSetIncludedTickets();
        if (this_present_includedTickets || that_present_includedTickets) {
            if (!(this_present_includedTickets && that_present_includedTickets))
                return false;
            // Uses List.equals, which compares tickets pairwise in order, so the same tickets
            // listed in a different order make the offers unequal.
            if (!this.includedTickets.equals(that.includedTickets))
                return false;
        }

        boolean this_present_totalPrice = true && this.isSetTotalPrice();
        boolean that_present_totalPrice = true && that.isSetTotalPrice();
        if (this_present_totalPrice || that_present_totalPrice) {
            if (!(this_present_totalPrice && that_present_totalPrice))
                return false;
            // The three amounts are compared with MVCurrencyAmount.equalsAmount and the info box
            // with equalsInfoBoxData, not with Object.equals.
            if (!this.totalPrice.equalsAmount(that.totalPrice))
                return false;
        }

        boolean this_present_cancellationFee = true && this.isSetCancellationFee();
        boolean that_present_cancellationFee = true && that.isSetCancellationFee();
        if (this_present_cancellationFee || that_present_cancellationFee) {
            if (!(this_present_cancellationFee && that_present_cancellationFee))
                return false;
            if (!this.cancellationFee.equalsAmount(that.cancellationFee))
                return false;
        }

        boolean this_present_totalRefund = true && this.isSetTotalRefund();
        boolean that_present_totalRefund = true && that.isSetTotalRefund();
        if (this_present_totalRefund || that_present_totalRefund) {
            if (!(this_present_totalRefund && that_present_totalRefund))
                return false;
            if (!this.totalRefund.equalsAmount(that.totalRefund))
                return false;
        }

        boolean this_present_infoBoxData = true && this.isSetInfoBoxData();
        boolean that_present_infoBoxData = true && that.isSetInfoBoxData();
        if (this_present_infoBoxData || that_present_infoBoxData) {
            if (!(this_present_infoBoxData && that_present_infoBoxData))
                return false;
            if (!this.infoBoxData.equalsInfoBoxData(that.infoBoxData))
                return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Walks the fields in the same order as equalsOffer, with a seed of 1. Every field's
        // presence boolean goes to the builder, but a field's value goes to it only when that
        // field is set.
        HashCodeBuilder builder = new HashCodeBuilder(1);

        boolean present_offerId = true && (isSetOfferId());
        builder.g(present_offerId);
        if (present_offerId)
            builder.e(offerId);

        boolean present_includedTickets = true && (isSetIncludedTickets());
        builder.g(present_includedTickets);
        if (present_includedTickets)
            builder.e(includedTickets);

        boolean present_totalPrice = true && (isSetTotalPrice());
        builder.g(present_totalPrice);
        if (present_totalPrice)
            builder.e(totalPrice);

        boolean present_cancellationFee = true && (isSetCancellationFee());
        builder.g(present_cancellationFee);
        if (present_cancellationFee)
            builder.e(cancellationFee);

        boolean present_totalRefund = true && (isSetTotalRefund());
        builder.g(present_totalRefund);
        if (present_totalRefund)
            builder.e(totalRefund);

        boolean present_infoBoxData = true && (isSetInfoBoxData());
        builder.g(present_infoBoxData);
        if (present_infoBoxData)
            builder.e(infoBoxData);

        return builder.b;
    }

    @Override
    public final int compareTo(Object obj) {
        // The cast throws ClassCastException for anything that is not an offer. The class-name
        // comparison only matters when one side is a subclass.
        MVTicketCancellationOffer other = (MVTicketCancellationOffer) obj;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Each field is first ordered by presence, and because Boolean false sorts before true, an
        // unset field sorts before a set one. For example, an offer without an offerId sorts ahead
        // of any offer that has one, whatever the later fields hold.
        lastComparison = Boolean.valueOf(isSetOfferId()).compareTo(other.isSetOfferId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOfferId()) {
            // Both ids are known to be set here, because the presence comparison above already
            // returned if they differed. String.compareTo then orders them lexicographically.
            lastComparison = this.offerId.compareTo(other.offerId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIncludedTickets()).compareTo(other.isSetIncludedTickets());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIncludedTickets()) {
            // Thrift's list comparison orders by list length first and then compares elements
            // pairwise in order.
            lastComparison = TBaseHelper.compareTo(this.includedTickets, other.includedTickets);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTotalPrice()).compareTo(other.isSetTotalPrice());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTotalPrice()) {
            lastComparison = this.totalPrice.compareTo(other.totalPrice);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCancellationFee()).compareTo(other.isSetCancellationFee());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCancellationFee()) {
            lastComparison = this.cancellationFee.compareTo(other.cancellationFee);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTotalRefund()).compareTo(other.isSetTotalRefund());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTotalRefund()) {
            lastComparison = this.totalRefund.compareTo(other.totalRefund);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetInfoBoxData()).compareTo(other.isSetInfoBoxData());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetInfoBoxData()) {
            lastComparison = this.infoBoxData.compareTo(other.infoBoxData);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * The protocol picks the scheme. A TTupleProtocol reports TupleScheme, and the field-tagged
     * protocols such as binary and compact report StandardScheme.
     */
    @Override
    public final void read(TProtocol iprot) throws TException {
        ((org.apache.thrift.scheme.SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Write dispatches the same way as read, so data must be read back with a protocol of the same
     * scheme family it was written with.
     */
    @Override
    public final void write(TProtocol oprot) throws TException {
        ((org.apache.thrift.scheme.SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        // The five non-optional fields are always printed, with "null" for unset ones, while
        // infoBoxData appears only when set. For example, an empty offer prints as
        // "MVTicketCancellationOffer(offerId:null, includedTickets:null, totalPrice:null,
        // cancellationFee:null, totalRefund:null)".
        StringBuilder sb = new StringBuilder("MVTicketCancellationOffer(");
        boolean first = true;

        sb.append("offerId:");
        if (this.offerId == null) {
            sb.append("null");
        } else {
            sb.append(this.offerId);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("includedTickets:");
        if (this.includedTickets == null) {
            sb.append("null");
        } else {
            // Appending the list uses List.toString, which shows each ticket through its own
            // toString inside square brackets.
            sb.append(this.includedTickets);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("totalPrice:");
        if (this.totalPrice == null) {
            sb.append("null");
        } else {
            sb.append(this.totalPrice);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("cancellationFee:");
        if (this.cancellationFee == null) {
            sb.append("null");
        } else {
            sb.append(this.cancellationFee);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("totalRefund:");
        if (this.totalRefund == null) {
            sb.append("null");
        } else {
            sb.append(this.totalRefund);
        }
        first = false;
        if (isSetInfoBoxData()) {
            if (!first) sb.append(", ");
            sb.append("infoBoxData:");
            if (this.infoBoxData == null) {
                sb.append("null");
            } else {
                sb.append(this.infoBoxData);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Nothing here is required, so the only check is delegated to infoBoxData when it is present.
     * The standard scheme calls this after reading a struct and before writing one.
     */
    public final void validate() throws TException {
        if (infoBoxData != null) {
            infoBoxData.validate();
        }
    }

    /**
     * Java serialization is routed through Thrift: the struct is written with the compact protocol
     * straight onto the object stream. Any TException is wrapped in an IOException so it fits the
     * serialization contract.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Mirrors writeObject. It reads compact-protocol bytes into this instance and wraps a
     * TException as an IOException.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Each getScheme call returns a new scheme object, and the schemes keep no state between
     * calls.
     */
    public static final class MVTicketCancellationOfferStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        @Override
        public final org.apache.thrift.scheme.IScheme getScheme() {
            return new MVTicketCancellationOfferStandardScheme();
        }
    }

    public static final class MVTicketCancellationOfferStandardScheme extends org.apache.thrift.scheme.StandardScheme {

        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            // Reads field headers until the stop marker. A value is stored only when both the id
            // and the wire type match what is expected. A mismatched type or an unknown id is
            // skipped, which leaves that field as it was, so it stays null on a fresh struct.
            MVTicketCancellationOffer struct = (MVTicketCancellationOffer) base;
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // field type 0 marks the end of the struct
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // OFFER_ID
                        if (schemeField.type == 11) {
                            struct.offerId = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // INCLUDED_TICKETS
                        if (schemeField.type == 15) {
                            // The list header gives the element count, so the list is presized.
                            // For example, a size of 2 means two MVTicket reads and then
                            // readListEnd.
                            TList ticketList = iprot.readListBegin();
                            struct.includedTickets = new ArrayList<MVTicket>(ticketList.size);
                            MVTicket ticket;
                            for (int i = 0; i < ticketList.size; ++i) {
                                ticket = new MVTicket();
                                ticket.read(iprot);
                                struct.includedTickets.add(ticket);
                            }
                            iprot.readListEnd();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // TOTAL_PRICE
                        if (schemeField.type == 12) {
                            // A new amount object is created before each nested read, so a field
                            // that appears twice on the wire ends up holding the last value read.
                            struct.totalPrice = new MVCurrencyAmount();
                            struct.totalPrice.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // CANCELLATION_FEE
                        if (schemeField.type == 12) {
                            struct.cancellationFee = new MVCurrencyAmount();
                            struct.cancellationFee.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // TOTAL_REFUND
                        if (schemeField.type == 12) {
                            struct.totalRefund = new MVCurrencyAmount();
                            struct.totalRefund.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // INFO_BOX_DATA
                        if (schemeField.type == 12) {
                            struct.infoBoxData = new MVInfoBoxData();
                            struct.infoBoxData.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Called after every field, including skipped ones, so the protocol's field
                // framing stays balanced.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Validation runs only after the whole struct has been read, so it sees the final
            // values.
            struct.validate();
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVTicketCancellationOffer struct = (MVTicketCancellationOffer) base;
            // Validation comes first, so a failing infoBoxData throws before any bytes, including
            // the struct header, reach the protocol.
            struct.validate();

            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // A null field is left out entirely, with no header, so the reader never sees it and
            // leaves it null.
            if (struct.offerId != null) {
                oprot.writeFieldBegin(MVTicketCancellationOffer.OFFER_ID_FIELD_DESC);
                oprot.writeString(struct.offerId);
                oprot.writeFieldEnd();
            }
            if (struct.includedTickets != null) {
                oprot.writeFieldBegin(MVTicketCancellationOffer.INCLUDED_TICKETS_FIELD_DESC);
                {
                    // The list header records element type 12 (struct) and the count, then each
                    // ticket writes itself in list order.
                    oprot.writeListBegin(new TList((byte) 12, struct.includedTickets.size()));
                    for (MVTicket ticket : struct.includedTickets) {
                        ticket.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            if (struct.totalPrice != null) {
                oprot.writeFieldBegin(MVTicketCancellationOffer.TOTAL_PRICE_FIELD_DESC);
                struct.totalPrice.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.cancellationFee != null) {
                oprot.writeFieldBegin(MVTicketCancellationOffer.CANCELLATION_FEE_FIELD_DESC);
                struct.cancellationFee.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.totalRefund != null) {
                oprot.writeFieldBegin(MVTicketCancellationOffer.TOTAL_REFUND_FIELD_DESC);
                struct.totalRefund.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.infoBoxData != null) {
                if (struct.isSetInfoBoxData()) {
                    oprot.writeFieldBegin(MVTicketCancellationOffer.INFO_BOX_DATA_FIELD_DESC);
                    struct.infoBoxData.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            // Emits the stop marker that the standard read loop breaks on.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    public static final class MVTicketCancellationOfferTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        @Override
        public final org.apache.thrift.scheme.IScheme getScheme() {
            return new MVTicketCancellationOfferTupleScheme();
        }
    }

    public static final class MVTicketCancellationOfferTupleScheme extends org.apache.thrift.scheme.TupleScheme {

        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            // There are no field headers or type codes here. Presence bits 0 to 5 follow field id
            // order, and only the set values follow, in that same order. For example, with only
            // offerId and totalRefund set, bits 0 and 4 are written, then the string, then the
            // amount. The reader has to know this exact layout.
            MVTicketCancellationOffer struct = (MVTicketCancellationOffer) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetOfferId()) {
                optionals.set(0);
            }
            if (struct.isSetIncludedTickets()) {
                optionals.set(1);
            }
            if (struct.isSetTotalPrice()) {
                optionals.set(2);
            }
            if (struct.isSetCancellationFee()) {
                optionals.set(3);
            }
            if (struct.isSetTotalRefund()) {
                optionals.set(4);
            }
            if (struct.isSetInfoBoxData()) {
                optionals.set(5);
            }
            // A fixed width of 6 bits goes out as a single byte. The reader must ask for the same
            // width of 6.
            oprot.writeBitSet(optionals, 6);
            if (struct.isSetOfferId()) {
                oprot.writeString(struct.offerId);
            }
            if (struct.isSetIncludedTickets()) {
                {
                    // In the tuple encoding a list is a bare i32 count followed by the tickets,
                    // with no element type and no list end.
                    oprot.writeI32(struct.includedTickets.size());
                    for (MVTicket ticket : struct.includedTickets) {
                        ticket.write(oprot);
                    }
                }
            }
            if (struct.isSetTotalPrice()) {
                struct.totalPrice.write(oprot);
            }
            if (struct.isSetCancellationFee()) {
                struct.cancellationFee.write(oprot);
            }
            if (struct.isSetTotalRefund()) {
                struct.totalRefund.write(oprot);
            }
            if (struct.isSetInfoBoxData()) {
                struct.infoBoxData.write(oprot);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            // Mirrors write bit for bit and in the same order. Any difference in field order or
            // bitset width between writer and reader misaligns every value after it. A negative
            // ticket count makes the ArrayList constructor throw IllegalArgumentException.
            MVTicketCancellationOffer struct = (MVTicketCancellationOffer) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(6);
            if (incoming.get(0)) {
                struct.offerId = iprot.readString();
            }
            if (incoming.get(1)) {
                {
                    int ticketCount = iprot.readI32();
                    struct.includedTickets = new ArrayList<MVTicket>(ticketCount);
                    MVTicket ticket;
                    for (int i = 0; i < ticketCount; ++i) {
                        ticket = new MVTicket();
                        ticket.read(iprot);
                        struct.includedTickets.add(ticket);
                    }
                }
            }
            if (incoming.get(2)) {
                struct.totalPrice = new MVCurrencyAmount();
                struct.totalPrice.read(iprot);
            }
            if (incoming.get(3)) {
                struct.cancellationFee = new MVCurrencyAmount();
                struct.cancellationFee.read(iprot);
            }
            if (incoming.get(4)) {
                struct.totalRefund = new MVCurrencyAmount();
                struct.totalRefund.read(iprot);
            }
            if (incoming.get(5)) {
                // The info box is read here only when bit 5 is set. This tuple read does not call
                // validate afterwards.
                struct.infoBoxData = new MVInfoBoxData();
                struct.infoBoxData.read(iprot);
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
