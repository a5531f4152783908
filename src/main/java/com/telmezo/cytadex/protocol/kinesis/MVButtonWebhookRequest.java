/*
 * Holds a flat record of thirty-four string fields and six int fields and converts it to and from
 * Thrift protocols. Reads and writes enter through read(TProtocol) and write(TProtocol). These
 * look up the protocol's scheme class in schemeFactories and pass the work to one of two schemes:
 * a field-tagged standard scheme, or a tuple scheme that sends one presence bit per field followed
 * by the present values. Presence is tracked in two ways, and the schemes, the copy constructor
 * and compareTo all depend on them: a string counts as present when non-null, and each int has its
 * own bit in __isset_bitfield. Field ids, names and type codes are repeated across the TField
 * constants, _Fields, both schemes and the metadata map, so all of them must change together.
 */
package com.telmezo.cytadex.protocol.kinesis;

import org.apache.thrift.EncodingUtils;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import text.StringBuilderHelper;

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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Raw TBase and Comparable are implemented, so read, write and compareTo take untyped arguments
 * and cast them to this class; an argument of any other type throws ClassCastException at that
 * cast. Every data field is public and mutable, and nothing here locks, so an instance being
 * filled by a scheme read must not be used elsewhere at the same time.
 */
public class MVButtonWebhookRequest implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Each descriptor pairs a wire name with a type code and a field id. The standard writer emits
     * these headers. Its reader accepts a value only when the incoming id and type code match the
     * same pair: 11 for the fields it reads with readString and 8 for those it reads with readI32.
     * If a code is changed here but not in the matching case of RequestStandardScheme.read, values
     * written under the new code are skipped on input.
     */
    public static final TField requestIdDesc = new TField("request_id", (byte) 11, (short) 1);
    public static final TField idDesc = new TField("id", (byte) 11, (short) 2);
    public static final TField eventTypeDesc = new TField("event_type", (byte) 11, (short) 3);
    public static final TField accountIdDesc = new TField("account_id", (byte) 11, (short) 4);
    public static final TField advertisingIdDesc = new TField("advertising_id", (byte) 11, (short) 5);
    /**
     * amount is the first of six int descriptors, with ids 6, 24, 31, 32, 34 and 35. These are the
     * fields whose presence lives in __isset_bitfield instead of in a null check.
     */
    public static final TField amountDesc = new TField("amount", (byte) 8, (short) 6);
    public static final TField attributionDateDesc = new TField("attribution_date", (byte) 11, (short) 7);
    public static final TField btnRefDesc = new TField("btn_ref", (byte) 11, (short) 8);
    public static final TField buttonIdDesc = new TField("button_id", (byte) 11, (short) 9);
    public static final TField buttonOrderIdDesc = new TField("button_order_id", (byte) 11, (short) 10);
    public static final TField campaignIdDesc = new TField("campaign_id", (byte) 11, (short) 11);
    public static final TField categoryDesc = new TField("category", (byte) 11, (short) 12);
    public static final TField commerceOrganizationDesc = new TField("commerce_organization", (byte) 11, (short) 13);
    public static final TField createdDateDesc = new TField("created_date", (byte) 11, (short) 14);
    public static final TField currencyDesc = new TField("currency", (byte) 11, (short) 15);
    public static final TField customerOrderIdDesc = new TField("customer_order_id", (byte) 11, (short) 16);
    public static final TField eventDateDesc = new TField("event_date", (byte) 11, (short) 17);
    public static final TField dataIdDesc = new TField("data_id", (byte) 11, (short) 18);
    public static final TField modifiedDateDesc = new TField("modified_date", (byte) 11, (short) 19);
    public static final TField orderCurrencyDesc = new TField("order_currency", (byte) 11, (short) 20);
    public static final TField orderIdDesc = new TField("order_id", (byte) 11, (short) 21);
    public static final TField orderClickChannelDesc = new TField("order_click_channel", (byte) 11, (short) 22);
    public static final TField orderPurchaseDateDesc = new TField("order_purchase_date", (byte) 11, (short) 23);
    public static final TField orderTotalDesc = new TField("order_total", (byte) 8, (short) 24);
    public static final TField pubRefDesc = new TField("pub_ref", (byte) 11, (short) 25);
    public static final TField publisherCustomerIdDesc = new TField("publisher_customer_id", (byte) 11, (short) 26);
    public static final TField publisherOrganizationDesc = new TField("publisher_organization", (byte) 11, (short) 27);
    public static final TField statusDesc = new TField("status", (byte) 11, (short) 28);
    public static final TField validatedDateDesc = new TField("validated_date", (byte) 11, (short) 29);
    public static final TField identifierDesc = new TField("identifier", (byte) 11, (short) 30);
    public static final TField totalDesc = new TField("total", (byte) 8, (short) 31);
    /**
     * amount_ with id 32 is a separate field from amount with id 6, and category_ with id 37 is
     * separate from category with id 12. The wire names differ only by the trailing underscore, so
     * lookups by name must keep it exactly.
     */
    public static final TField amountAltDesc = new TField("amount_", (byte) 8, (short) 32);
    public static final TField skuDesc = new TField("sku", (byte) 11, (short) 33);
    public static final TField quantityDesc = new TField("quantity", (byte) 8, (short) 34);
    public static final TField publisherCommissionDesc = new TField("publisher_commission", (byte) 8, (short) 35);
    public static final TField gtinDesc = new TField("gtin", (byte) 11, (short) 36);
    public static final TField categoryAltDesc = new TField("category_", (byte) 11, (short) 37);
    public static final TField subcategory1Desc = new TField("subcategory1", (byte) 11, (short) 38);
    public static final TField subcategory2Desc = new TField("subcategory2", (byte) 11, (short) 39);
    public static final TField descriptionDesc = new TField("description", (byte) 11, (short) 40);
    /**
     * Maps a scheme class to the factory for this struct's scheme. The static block at the end of
     * the class puts exactly two entries here. That block runs after this initializer because
     * static initializers run in textual order. read and write look up the protocol's reported
     * scheme class here, so a protocol that reports any other class gets null from get and fails
     * with NullPointerException.
     */
    public static final HashMap<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();
    /**
     * A string field is present only when non-null; there is no separate flag. Assigning null is
     * the only way to unset one, and the has methods, both schemes, equals, hashCode and compareTo
     * all test presence this way.
     */
    public String request_id;
    public String id;
    public String event_type;
    public String account_id;
    public String advertising_id;
    /**
     * amount's presence is bit 0 of __isset_bitfield, which setAmountIsSet turns on. Assigning the
     * field directly does not touch the bit. A caller that writes amount by hand must also call
     * the setter, or the tuple scheme leaves the value out and compareTo treats it as absent.
     */
    public int amount;
    public String attribution_date;
    public String btn_ref;
    public String button_id;
    public String button_order_id;
    public String campaign_id;
    public String category;
    public String commerce_organization;
    public String created_date;
    public String currency;
    public String customer_order_id;
    public String event_date;
    public String data_id;
    public String modified_date;
    public String order_currency;
    public String order_id;
    public String order_click_channel;
    public String order_purchase_date;
    /**
     * order_total's presence is bit 1, turned on by setOrderTotalIsSet; plain assignment leaves it
     * unchanged.
     */
    public int order_total;
    public String pub_ref;
    public String publisher_customer_id;
    public String publisher_organization;
    public String status;
    public String validated_date;
    public String identifier;
    /**
     * total and amount_ use bits 2 and 3. As with amount, assigning them directly does not set
     * their bits.
     */
    public int total;
    public int amount_;
    public String sku;
    /**
     * quantity and publisher_commission use bits 4 and 5, the last two of the six bits in use.
     */
    public int quantity;
    public int publisher_commission;
    public String gtin;
    public String category_;
    public String subcategory1;
    public String subcategory2;
    public String description;
    /**
     * Presence flags for the six int fields, one bit each at positions 0 to 5 in field-id order:
     * amount, order_total, total, amount_, quantity, publisher_commission. The top two bits of the
     * byte are unused. Within this class, only the setters, the full constructor, the copy
     * constructor and readObject change it.
     */
    private byte __isset_bitfield = 0;
    /**
     * Read-only map from each of the forty _Fields constants to its wire name, requirement code
     * and value type code. It is built once in the static block at the end of the class and also
     * registered with FieldMetaData under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Links each field id to its wire name for code that addresses fields through the enum. The
     * ids and names must match the TField constants. findByThriftId's switch must list every
     * constant, or a lookup by the id of a missing constant returns null.
     */
    public enum _Fields implements TFieldIdEnum {
        REQUEST_ID((short) 1, "request_id"),
        ID((short) 2, "id"),
        EVENT_TYPE((short) 3, "event_type"),
        ACCOUNT_ID((short) 4, "account_id"),
        ADVERTISING_ID((short) 5, "advertising_id"),
        AMOUNT((short) 6, "amount"),
        ATTRIBUTION_DATE((short) 7, "attribution_date"),
        BTN_REF((short) 8, "btn_ref"),
        BUTTON_ID((short) 9, "button_id"),
        BUTTON_ORDER_ID((short) 10, "button_order_id"),
        CAMPAIGN_ID((short) 11, "campaign_id"),
        CATEGORY((short) 12, "category"),
        COMMERCE_ORGANIZATION((short) 13, "commerce_organization"),
        CREATED_DATE((short) 14, "created_date"),
        CURRENCY((short) 15, "currency"),
        CUSTOMER_ORDER_ID((short) 16, "customer_order_id"),
        EVENT_DATE((short) 17, "event_date"),
        DATA_ID((short) 18, "data_id"),
        MODIFIED_DATE((short) 19, "modified_date"),
        ORDER_CURRENCY((short) 20, "order_currency"),
        ORDER_ID((short) 21, "order_id"),
        ORDER_CLICK_CHANNEL((short) 22, "order_click_channel"),
        ORDER_PURCHASE_DATE((short) 23, "order_purchase_date"),
        ORDER_TOTAL((short) 24, "order_total"),
        PUB_REF((short) 25, "pub_ref"),
        PUBLISHER_CUSTOMER_ID((short) 26, "publisher_customer_id"),
        PUBLISHER_ORGANIZATION((short) 27, "publisher_organization"),
        STATUS((short) 28, "status"),
        VALIDATED_DATE((short) 29, "validated_date"),
        IDENTIFIER((short) 30, "identifier"),
        TOTAL((short) 31, "total"),
        AMOUNT_((short) 32, "amount_"),
        SKU((short) 33, "sku"),
        QUANTITY((short) 34, "quantity"),
        PUBLISHER_COMMISSION((short) 35, "publisher_commission"),
        GTIN((short) 36, "gtin"),
        CATEGORY_((short) 37, "category_"),
        SUBCATEGORY1((short) 38, "subcategory1"),
        SUBCATEGORY2((short) 39, "subcategory2"),
        DESCRIPTION((short) 40, "description");

        /**
         * Filled once by the static block below, with every constant keyed by its wire name, and
         * only read after that. Class initialization completes before any lookup can run, so
         * findByName always sees the full map.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        static {
            // EnumSet.allOf covers every constant, so a new constant is indexed by name with no
            // further edits. If two constants shared a name, the one with the higher ordinal would
            // overwrite the other in byName, because the set iterates in ordinal order.
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields field = (_Fields) it.next();
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Matching is exact and case-sensitive: amount finds AMOUNT with id 6, and only amount_
         * finds AMOUNT_ with id 32. A name that matches no constant returns null rather than
         * throwing.
         */
        public static _Fields findByName(String fieldName) {
            return byName.get(fieldName);
        }

        /**
         * Switches on the numeric id instead of searching the constants, and covers ids 1 to 40
         * exactly. Zero, negative ids and anything above 40 fall through to default and return
         * null, which callers must handle.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return REQUEST_ID;
                case 2:
                    return ID;
                case 3:
                    return EVENT_TYPE;
                case 4:
                    return ACCOUNT_ID;
                case 5:
                    return ADVERTISING_ID;
                case 6:
                    return AMOUNT;
                case 7:
                    return ATTRIBUTION_DATE;
                case 8:
                    return BTN_REF;
                case 9:
                    return BUTTON_ID;
                case 10:
                    return BUTTON_ORDER_ID;
                case 11:
                    return CAMPAIGN_ID;
                case 12:
                    return CATEGORY;
                case 13:
                    return COMMERCE_ORGANIZATION;
                case 14:
                    return CREATED_DATE;
                case 15:
                    return CURRENCY;
                case 16:
                    return CUSTOMER_ORDER_ID;
                case 17:
                    return EVENT_DATE;
                case 18:
                    return DATA_ID;
                case 19:
                    return MODIFIED_DATE;
                case 20:
                    return ORDER_CURRENCY;
                case 21:
                    return ORDER_ID;
                case 22:
                    return ORDER_CLICK_CHANNEL;
                case 23:
                    return ORDER_PURCHASE_DATE;
                case 24:
                    return ORDER_TOTAL;
                case 25:
                    return PUB_REF;
                case 26:
                    return PUBLISHER_CUSTOMER_ID;
                case 27:
                    return PUBLISHER_ORGANIZATION;
                case 28:
                    return STATUS;
                case 29:
                    return VALIDATED_DATE;
                case 30:
                    return IDENTIFIER;
                case 31:
                    return TOTAL;
                case 32:
                    return AMOUNT_;
                case 33:
                    return SKU;
                case 34:
                    return QUANTITY;
                case 35:
                    return PUBLISHER_COMMISSION;
                case 36:
                    return GTIN;
                case 37:
                    return CATEGORY_;
                case 38:
                    return SUBCATEGORY1;
                case 39:
                    return SUBCATEGORY2;
                case 40:
                    return DESCRIPTION;
                default:
                    return null;
            }
        }

        /**
         * Wraps findByThriftId for callers that treat an unknown id as an error. For id 41,
         * findByThriftId returns null, so this throws IllegalArgumentException. The message is
         * built by MessageFormatter from the id and the two text pieces.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
        }

        /**
         * The id is stored as a short because TFieldIdEnum.getThriftFieldId returns a short. Each
         * value must equal the third argument of the matching TField constant.
         */
        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        /**
         * Returns the wire name, which is also the key the static block uses in byName.
         */
        public String getFieldName() {
            return this._fieldName;
        }
    }

    /**
     * Registered in schemeFactories under StandardScheme.class. It builds a new
     * RequestStandardScheme on each call, which costs little because the scheme holds no state of
     * its own.
     */
    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new RequestStandardScheme();
        }
    }

    /**
     * Field-tagged encoding: each value travels with its id and type code, and the reader
     * dispatches on both. Fields can therefore arrive in any order, and unknown or mistyped fields
     * are skipped rather than failing the whole read.
     */
    public static final class RequestStandardScheme extends StandardScheme {
        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVButtonWebhookRequest struct = (MVButtonWebhookRequest) base;
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // A header with type code 0 marks the end of the struct. That branch reads the
                // struct end and returns, which is the loop's only exit other than an exception
                // thrown by the protocol.
                if (schemeField.type != (byte) 0) {
                    switch (schemeField.id) {
                        case (short) 1:
                            // The id alone is not enough. If a sender uses any type code other
                            // than 11 for id 1, the value is skipped and request_id keeps its
                            // earlier value, so a peer that changed a field's type loses that
                            // field without an error.
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            // Strings are assigned as read; the non-null result is all that marks
                            // request_id present from now on.
                            struct.request_id = iprot.readString();
                            break;
                        case (short) 2:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.id = iprot.readString();
                            break;
                        case (short) 3:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.event_type = iprot.readString();
                            break;
                        case (short) 4:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.account_id = iprot.readString();
                            break;
                        case (short) 5:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.advertising_id = iprot.readString();
                            break;
                        case (short) 6:
                            // Id 6 accepts only type code 8. After readI32 the presence bit is
                            // set, which is what later makes the tuple writer and compareTo treat
                            // amount as present.
                            if (schemeField.type != (byte) 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.amount = iprot.readI32();
                            // If the value were assigned without this call, a later tuple write
                            // would drop amount even though it came in on the wire.
                            struct.setAmountIsSet();
                            break;
                        case (short) 7:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.attribution_date = iprot.readString();
                            break;
                        case (short) 8:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.btn_ref = iprot.readString();
                            break;
                        case (short) 9:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.button_id = iprot.readString();
                            break;
                        case (short) 10:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.button_order_id = iprot.readString();
                            break;
                        case (short) 11:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.campaign_id = iprot.readString();
                            break;
                        case (short) 12:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.category = iprot.readString();
                            break;
                        case (short) 13:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.commerce_organization = iprot.readString();
                            break;
                        case (short) 14:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.created_date = iprot.readString();
                            break;
                        case (short) 15:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.currency = iprot.readString();
                            break;
                        case (short) 16:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.customer_order_id = iprot.readString();
                            break;
                        case (short) 17:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.event_date = iprot.readString();
                            break;
                        case (short) 18:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.data_id = iprot.readString();
                            break;
                        case (short) 19:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.modified_date = iprot.readString();
                            break;
                        case (short) 20:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.order_currency = iprot.readString();
                            break;
                        case (short) 21:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.order_id = iprot.readString();
                            break;
                        case (short) 22:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.order_click_channel = iprot.readString();
                            break;
                        case (short) 23:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.order_purchase_date = iprot.readString();
                            break;
                        case (short) 24:
                            if (schemeField.type != (byte) 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.order_total = iprot.readI32();
                            // order_total sets bit 1 the same way. When its type code is wrong,
                            // both the value and the bit stay as they were.
                            struct.setOrderTotalIsSet();
                            break;
                        case (short) 25:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.pub_ref = iprot.readString();
                            break;
                        case (short) 26:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.publisher_customer_id = iprot.readString();
                            break;
                        case (short) 27:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.publisher_organization = iprot.readString();
                            break;
                        case (short) 28:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.status = iprot.readString();
                            break;
                        case (short) 29:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.validated_date = iprot.readString();
                            break;
                        case (short) 30:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.identifier = iprot.readString();
                            break;
                        case (short) 31:
                            if (schemeField.type != (byte) 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            // total and, a few cases below, amount_ set bits 2 and 3 after
                            // reading. Their ids, 31 and 32, are adjacent, but they are
                            // independent fields.
                            struct.total = iprot.readI32();
                            struct.setTotalIsSet();
                            break;
                        case (short) 32:
                            if (schemeField.type != (byte) 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.amount_ = iprot.readI32();
                            struct.setAmountAltIsSet();
                            break;
                        case (short) 33:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.sku = iprot.readString();
                            break;
                        case (short) 34:
                            if (schemeField.type != (byte) 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            // quantity and publisher_commission complete the six int cases,
                            // setting bits 4 and 5.
                            struct.quantity = iprot.readI32();
                            struct.setQuantityIsSet();
                            break;
                        case (short) 35:
                            if (schemeField.type != (byte) 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.publisher_commission = iprot.readI32();
                            struct.setPublisherCommissionIsSet();
                            break;
                        case (short) 36:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.gtin = iprot.readString();
                            break;
                        case (short) 37:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.category_ = iprot.readString();
                            break;
                        case (short) 38:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.subcategory1 = iprot.readString();
                            break;
                        case (short) 39:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.subcategory2 = iprot.readString();
                            break;
                        case (short) 40:
                            if (schemeField.type != (byte) 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            }
                            struct.description = iprot.readString();
                            break;
                        // Any id outside 1 to 40 is skipped whole, whatever its type. A sender
                        // with extra fields can therefore talk to this reader without breaking the
                        // read.
                        default:
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                    }
                    // readFieldEnd runs after every field, skipped ones included. This keeps the
                    // protocol's per-field bookkeeping balanced before the next header is read.
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    return;
                }
            }
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVButtonWebhookRequest struct = (MVButtonWebhookRequest) base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.request_id != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.requestIdDesc);
                oprot.writeString(struct.request_id);
                oprot.writeFieldEnd();
            }
            if (struct.id != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.idDesc);
                oprot.writeString(struct.id);
                oprot.writeFieldEnd();
            }
            if (struct.event_type != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.eventTypeDesc);
                oprot.writeString(struct.event_type);
                oprot.writeFieldEnd();
            }
            if (struct.account_id != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.accountIdDesc);
                oprot.writeString(struct.account_id);
                oprot.writeFieldEnd();
            }
            if (struct.advertising_id != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.advertisingIdDesc);
                oprot.writeString(struct.advertising_id);
                oprot.writeFieldEnd();
            }
            // amount is written without checking isSetAmount. The two encodings of the same unset
            // object therefore differ: this one carries amount as 0, while the tuple encoding
            // leaves it out.
            oprot.writeFieldBegin(MVButtonWebhookRequest.amountDesc);
            oprot.writeI32(struct.amount);
            oprot.writeFieldEnd();
            if (struct.attribution_date != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.attributionDateDesc);
                oprot.writeString(struct.attribution_date);
                oprot.writeFieldEnd();
            }
            if (struct.btn_ref != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.btnRefDesc);
                oprot.writeString(struct.btn_ref);
                oprot.writeFieldEnd();
            }
            if (struct.button_id != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.buttonIdDesc);
                oprot.writeString(struct.button_id);
                oprot.writeFieldEnd();
            }
            if (struct.button_order_id != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.buttonOrderIdDesc);
                oprot.writeString(struct.button_order_id);
                oprot.writeFieldEnd();
            }
            if (struct.campaign_id != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.campaignIdDesc);
                oprot.writeString(struct.campaign_id);
                oprot.writeFieldEnd();
            }
            if (struct.category != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.categoryDesc);
                oprot.writeString(struct.category);
                oprot.writeFieldEnd();
            }
            if (struct.commerce_organization != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.commerceOrganizationDesc);
                oprot.writeString(struct.commerce_organization);
                oprot.writeFieldEnd();
            }
            if (struct.created_date != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.createdDateDesc);
                oprot.writeString(struct.created_date);
                oprot.writeFieldEnd();
            }
            if (struct.currency != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.currencyDesc);
                oprot.writeString(struct.currency);
                oprot.writeFieldEnd();
            }
            if (struct.customer_order_id != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.customerOrderIdDesc);
                oprot.writeString(struct.customer_order_id);
                oprot.writeFieldEnd();
            }
            if (struct.event_date != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.eventDateDesc);
                oprot.writeString(struct.event_date);
                oprot.writeFieldEnd();
            }
            if (struct.data_id != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.dataIdDesc);
                oprot.writeString(struct.data_id);
                oprot.writeFieldEnd();
            }
            if (struct.modified_date != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.modifiedDateDesc);
                oprot.writeString(struct.modified_date);
                oprot.writeFieldEnd();
            }
            if (struct.order_currency != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.orderCurrencyDesc);
                oprot.writeString(struct.order_currency);
                oprot.writeFieldEnd();
            }
            if (struct.order_id != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.orderIdDesc);
                oprot.writeString(struct.order_id);
                oprot.writeFieldEnd();
            }
            if (struct.order_click_channel != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.orderClickChannelDesc);
                oprot.writeString(struct.order_click_channel);
                oprot.writeFieldEnd();
            }
            if (struct.order_purchase_date != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.orderPurchaseDateDesc);
                oprot.writeString(struct.order_purchase_date);
                oprot.writeFieldEnd();
            }
            // order_total, and below it total, amount_, quantity and publisher_commission, are
            // also written unconditionally. A round trip through this scheme turns all six
            // presence bits on.
            oprot.writeFieldBegin(MVButtonWebhookRequest.orderTotalDesc);
            oprot.writeI32(struct.order_total);
            oprot.writeFieldEnd();
            if (struct.pub_ref != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.pubRefDesc);
                oprot.writeString(struct.pub_ref);
                oprot.writeFieldEnd();
            }
            if (struct.publisher_customer_id != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.publisherCustomerIdDesc);
                oprot.writeString(struct.publisher_customer_id);
                oprot.writeFieldEnd();
            }
            if (struct.publisher_organization != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.publisherOrganizationDesc);
                oprot.writeString(struct.publisher_organization);
                oprot.writeFieldEnd();
            }
            if (struct.status != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.statusDesc);
                oprot.writeString(struct.status);
                oprot.writeFieldEnd();
            }
            if (struct.validated_date != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.validatedDateDesc);
                oprot.writeString(struct.validated_date);
                oprot.writeFieldEnd();
            }
            if (struct.identifier != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.identifierDesc);
                oprot.writeString(struct.identifier);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(MVButtonWebhookRequest.totalDesc);
            oprot.writeI32(struct.total);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(MVButtonWebhookRequest.amountAltDesc);
            oprot.writeI32(struct.amount_);
            oprot.writeFieldEnd();
            if (struct.sku != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.skuDesc);
                oprot.writeString(struct.sku);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(MVButtonWebhookRequest.quantityDesc);
            oprot.writeI32(struct.quantity);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(MVButtonWebhookRequest.publisherCommissionDesc);
            oprot.writeI32(struct.publisher_commission);
            oprot.writeFieldEnd();
            if (struct.gtin != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.gtinDesc);
                oprot.writeString(struct.gtin);
                oprot.writeFieldEnd();
            }
            if (struct.category_ != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.categoryAltDesc);
                oprot.writeString(struct.category_);
                oprot.writeFieldEnd();
            }
            if (struct.subcategory1 != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.subcategory1Desc);
                oprot.writeString(struct.subcategory1);
                oprot.writeFieldEnd();
            }
            if (struct.subcategory2 != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.subcategory2Desc);
                oprot.writeString(struct.subcategory2);
                oprot.writeFieldEnd();
            }
            if (struct.description != null) {
                oprot.writeFieldBegin(MVButtonWebhookRequest.descriptionDesc);
                oprot.writeString(struct.description);
                oprot.writeFieldEnd();
            }
            // The stop field is what ends RequestStandardScheme.read's loop. Without it, that
            // reader would go on reading headers past the end of the struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Registered in schemeFactories under TupleScheme.class; it returns a fresh RequestTupleScheme
     * on each call.
     */
    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new RequestTupleScheme();
        }
    }

    /**
     * Compact positional encoding: a 40-bit presence set, then the present values with no ids or
     * type codes. Writer and reader must therefore agree exactly on the bit numbering, the value
     * order and the field list. A peer with even one extra or missing field would misread
     * everything after it.
     */
    public static final class RequestTupleScheme extends TupleScheme {
        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVButtonWebhookRequest struct = (MVButtonWebhookRequest) base;
            // This cast means the scheme works only with a TTupleProtocol. Any other protocol that
            // reports TupleScheme throws ClassCastException here.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.hasRequestId()) {
                optionals.set(0);
            }
            if (struct.hasId()) {
                optionals.set(1);
            }
            if (struct.hasEventType()) {
                optionals.set(2);
            }
            if (struct.hasAccountId()) {
                optionals.set(3);
            }
            if (struct.hasAdvertisingId()) {
                optionals.set(4);
            }
            if (struct.isSetAmount()) {
                optionals.set(5);
            }
            if (struct.hasAttributionDate()) {
                optionals.set(6);
            }
            if (struct.hasBtnRef()) {
                optionals.set(7);
            }
            if (struct.hasButtonId()) {
                optionals.set(8);
            }
            if (struct.hasButtonOrderId()) {
                optionals.set(9);
            }
            if (struct.hasCampaignId()) {
                optionals.set(10);
            }
            if (struct.hasCategory()) {
                optionals.set(11);
            }
            if (struct.hasCommerceOrganization()) {
                optionals.set(12);
            }
            if (struct.hasCreatedDate()) {
                optionals.set(13);
            }
            if (struct.hasCurrency()) {
                optionals.set(14);
            }
            if (struct.hasCustomerOrderId()) {
                optionals.set(15);
            }
            if (struct.hasEventDate()) {
                optionals.set(16);
            }
            if (struct.hasDataId()) {
                optionals.set(17);
            }
            if (struct.hasModifiedDate()) {
                optionals.set(18);
            }
            if (struct.hasOrderCurrency()) {
                optionals.set(19);
            }
            if (struct.hasOrderId()) {
                optionals.set(20);
            }
            if (struct.hasOrderClickChannel()) {
                optionals.set(21);
            }
            if (struct.hasOrderPurchaseDate()) {
                optionals.set(22);
            }
            if (struct.isSetOrderTotal()) {
                optionals.set(23);
            }
            if (struct.hasPubRef()) {
                optionals.set(24);
            }
            if (struct.hasPublisherCustomerId()) {
                optionals.set(25);
            }
            if (struct.hasPublisherOrganization()) {
                optionals.set(26);
            }
            if (struct.hasStatus()) {
                optionals.set(27);
            }
            if (struct.hasValidatedDate()) {
                optionals.set(28);
            }
            if (struct.hasIdentifier()) {
                optionals.set(29);
            }
            if (struct.isSetTotal()) {
                optionals.set(30);
            }
            if (struct.isSetAmountAlt()) {
                optionals.set(31);
            }
            if (struct.hasSku()) {
                optionals.set(32);
            }
            if (struct.isSetQuantity()) {
                optionals.set(33);
            }
            if (struct.isSetPublisherCommission()) {
                optionals.set(34);
            }
            if (struct.hasGtin()) {
                optionals.set(35);
            }
            if (struct.hasCategoryAlt()) {
                optionals.set(36);
            }
            if (struct.hasSubcategory1()) {
                optionals.set(37);
            }
            if (struct.hasSubcategory2()) {
                optionals.set(38);
            }
            if (struct.hasDescription()) {
                optionals.set(39);
            }
            // Writes exactly 40 bits, one per field. The reader asks readBitSet for the same
            // count, so adding a field means raising both numbers together.
            oprot.writeBitSet(optionals, 40);
            // Values must follow the bit order above. Writing any value out of order makes the
            // reader assign the bytes to the wrong fields, and the error is not detected.
            if (struct.hasRequestId()) {
                oprot.writeString(struct.request_id);
            }
            if (struct.hasId()) {
                oprot.writeString(struct.id);
            }
            if (struct.hasEventType()) {
                oprot.writeString(struct.event_type);
            }
            if (struct.hasAccountId()) {
                oprot.writeString(struct.account_id);
            }
            if (struct.hasAdvertisingId()) {
                oprot.writeString(struct.advertising_id);
            }
            // Unlike the standard writer, this one sends an int only when its bit is set. A
            // default amount of 0 is therefore omitted and arrives unset on the other side.
            if (struct.isSetAmount()) {
                oprot.writeI32(struct.amount);
            }
            if (struct.hasAttributionDate()) {
                oprot.writeString(struct.attribution_date);
            }
            if (struct.hasBtnRef()) {
                oprot.writeString(struct.btn_ref);
            }
            if (struct.hasButtonId()) {
                oprot.writeString(struct.button_id);
            }
            if (struct.hasButtonOrderId()) {
                oprot.writeString(struct.button_order_id);
            }
            if (struct.hasCampaignId()) {
                oprot.writeString(struct.campaign_id);
            }
            if (struct.hasCategory()) {
                oprot.writeString(struct.category);
            }
            if (struct.hasCommerceOrganization()) {
                oprot.writeString(struct.commerce_organization);
            }
            if (struct.hasCreatedDate()) {
                oprot.writeString(struct.created_date);
            }
            if (struct.hasCurrency()) {
                oprot.writeString(struct.currency);
            }
            if (struct.hasCustomerOrderId()) {
                oprot.writeString(struct.customer_order_id);
            }
            if (struct.hasEventDate()) {
                oprot.writeString(struct.event_date);
            }
            if (struct.hasDataId()) {
                oprot.writeString(struct.data_id);
            }
            if (struct.hasModifiedDate()) {
                oprot.writeString(struct.modified_date);
            }
            if (struct.hasOrderCurrency()) {
                oprot.writeString(struct.order_currency);
            }
            if (struct.hasOrderId()) {
                oprot.writeString(struct.order_id);
            }
            if (struct.hasOrderClickChannel()) {
                oprot.writeString(struct.order_click_channel);
            }
            if (struct.hasOrderPurchaseDate()) {
                oprot.writeString(struct.order_purchase_date);
            }
            if (struct.isSetOrderTotal()) {
                oprot.writeI32(struct.order_total);
            }
            if (struct.hasPubRef()) {
                oprot.writeString(struct.pub_ref);
            }
            if (struct.hasPublisherCustomerId()) {
                oprot.writeString(struct.publisher_customer_id);
            }
            if (struct.hasPublisherOrganization()) {
                oprot.writeString(struct.publisher_organization);
            }
            if (struct.hasStatus()) {
                oprot.writeString(struct.status);
            }
            if (struct.hasValidatedDate()) {
                oprot.writeString(struct.validated_date);
            }
            if (struct.hasIdentifier()) {
                oprot.writeString(struct.identifier);
            }
            if (struct.isSetTotal()) {
                oprot.writeI32(struct.total);
            }
            if (struct.isSetAmountAlt()) {
                oprot.writeI32(struct.amount_);
            }
            if (struct.hasSku()) {
                oprot.writeString(struct.sku);
            }
            if (struct.isSetQuantity()) {
                oprot.writeI32(struct.quantity);
            }
            if (struct.isSetPublisherCommission()) {
                oprot.writeI32(struct.publisher_commission);
            }
            if (struct.hasGtin()) {
                oprot.writeString(struct.gtin);
            }
            if (struct.hasCategoryAlt()) {
                oprot.writeString(struct.category_);
            }
            if (struct.hasSubcategory1()) {
                oprot.writeString(struct.subcategory1);
            }
            if (struct.hasSubcategory2()) {
                oprot.writeString(struct.subcategory2);
            }
            if (struct.hasDescription()) {
                oprot.writeString(struct.description);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVButtonWebhookRequest struct = (MVButtonWebhookRequest) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The count of 40 must equal the writer's. A mismatch shifts every value that follows
            // onto the wrong field.
            BitSet incoming = iprot.readBitSet(40);
            if (incoming.get(0)) {
                struct.request_id = iprot.readString();
            }
            if (incoming.get(1)) {
                struct.id = iprot.readString();
            }
            if (incoming.get(2)) {
                struct.event_type = iprot.readString();
            }
            if (incoming.get(3)) {
                struct.account_id = iprot.readString();
            }
            if (incoming.get(4)) {
                struct.advertising_id = iprot.readString();
            }
            if (incoming.get(5)) {
                struct.amount = iprot.readI32();
                // Restoring the bit here keeps presence symmetric across a tuple round trip: an
                // amount that was sent comes back marked as set.
                struct.setAmountIsSet();
            }
            if (incoming.get(6)) {
                struct.attribution_date = iprot.readString();
            }
            if (incoming.get(7)) {
                struct.btn_ref = iprot.readString();
            }
            if (incoming.get(8)) {
                struct.button_id = iprot.readString();
            }
            if (incoming.get(9)) {
                struct.button_order_id = iprot.readString();
            }
            if (incoming.get(10)) {
                struct.campaign_id = iprot.readString();
            }
            if (incoming.get(11)) {
                struct.category = iprot.readString();
            }
            if (incoming.get(12)) {
                struct.commerce_organization = iprot.readString();
            }
            if (incoming.get(13)) {
                struct.created_date = iprot.readString();
            }
            if (incoming.get(14)) {
                struct.currency = iprot.readString();
            }
            if (incoming.get(15)) {
                struct.customer_order_id = iprot.readString();
            }
            if (incoming.get(16)) {
                struct.event_date = iprot.readString();
            }
            if (incoming.get(17)) {
                struct.data_id = iprot.readString();
            }
            if (incoming.get(18)) {
                struct.modified_date = iprot.readString();
            }
            if (incoming.get(19)) {
                struct.order_currency = iprot.readString();
            }
            if (incoming.get(20)) {
                struct.order_id = iprot.readString();
            }
            if (incoming.get(21)) {
                struct.order_click_channel = iprot.readString();
            }
            if (incoming.get(22)) {
                struct.order_purchase_date = iprot.readString();
            }
            if (incoming.get(23)) {
                // The same pairing for order_total. Leaving out setOrderTotalIsSet would make the
                // field vanish on the next tuple write even though a value was received.
                struct.order_total = iprot.readI32();
                struct.setOrderTotalIsSet();
            }
            if (incoming.get(24)) {
                struct.pub_ref = iprot.readString();
            }
            if (incoming.get(25)) {
                struct.publisher_customer_id = iprot.readString();
            }
            if (incoming.get(26)) {
                struct.publisher_organization = iprot.readString();
            }
            if (incoming.get(27)) {
                struct.status = iprot.readString();
            }
            if (incoming.get(28)) {
                struct.validated_date = iprot.readString();
            }
            if (incoming.get(29)) {
                struct.identifier = iprot.readString();
            }
            if (incoming.get(30)) {
                struct.total = iprot.readI32();
                struct.setTotalIsSet();
            }
            if (incoming.get(31)) {
                struct.amount_ = iprot.readI32();
                struct.setAmountAltIsSet();
            }
            if (incoming.get(32)) {
                struct.sku = iprot.readString();
            }
            if (incoming.get(33)) {
                struct.quantity = iprot.readI32();
                struct.setQuantityIsSet();
            }
            if (incoming.get(34)) {
                struct.publisher_commission = iprot.readI32();
                struct.setPublisherCommissionIsSet();
            }
            if (incoming.get(35)) {
                struct.gtin = iprot.readString();
            }
            if (incoming.get(36)) {
                struct.category_ = iprot.readString();
            }
            if (incoming.get(37)) {
                struct.subcategory1 = iprot.readString();
            }
            if (incoming.get(38)) {
                struct.subcategory2 = iprot.readString();
            }
            if (incoming.get(39)) {
                struct.description = iprot.readString();
            }
        }
    }

    /**
     * Leaves every string null, every int 0 and every presence bit clear, so no field counts as
     * present. A scheme read into a fresh object starts from this state.
     */
    public MVButtonWebhookRequest() {
    }

    /**
     * Assigns all forty fields and marks all six ints as set, even when 0 is passed, so each int
     * counts as present to the tuple scheme and to compareTo. A string passed as null stays
     * absent.
     */
    public MVButtonWebhookRequest(String request_id, String id, String event_type, String account_id, String advertising_id, int amount, String attribution_date, String btn_ref, String button_id, String button_order_id, String campaign_id, String category, String commerce_organization, String created_date, String currency, String customer_order_id, String event_date, String data_id, String modified_date, String order_currency, String order_id, String order_click_channel, String order_purchase_date, int order_total, String pub_ref, String publisher_customer_id, String publisher_organization, String status, String validated_date, String identifier, int total, int amount_, String sku, int quantity, int publisher_commission, String gtin, String category_, String subcategory1, String subcategory2, String description) {
        // Chaining to the empty constructor starts from the all-clear state before the six setters
        // below turn their bits on.
        this();
        this.request_id = request_id;
        this.id = id;
        this.event_type = event_type;
        this.account_id = account_id;
        this.advertising_id = advertising_id;
        this.amount = amount;
        // Each int assignment in this constructor is paired with its setter. Dropping a setter
        // would leave that int unset although a value was given, and the tuple scheme would then
        // leave it out.
        setAmountIsSet();
        this.attribution_date = attribution_date;
        this.btn_ref = btn_ref;
        this.button_id = button_id;
        this.button_order_id = button_order_id;
        this.campaign_id = campaign_id;
        this.category = category;
        this.commerce_organization = commerce_organization;
        this.created_date = created_date;
        this.currency = currency;
        this.customer_order_id = customer_order_id;
        this.event_date = event_date;
        this.data_id = data_id;
        this.modified_date = modified_date;
        this.order_currency = order_currency;
        this.order_id = order_id;
        this.order_click_channel = order_click_channel;
        this.order_purchase_date = order_purchase_date;
        this.order_total = order_total;
        setOrderTotalIsSet();
        this.pub_ref = pub_ref;
        this.publisher_customer_id = publisher_customer_id;
        this.publisher_organization = publisher_organization;
        this.status = status;
        this.validated_date = validated_date;
        this.identifier = identifier;
        this.total = total;
        setTotalIsSet();
        this.amount_ = amount_;
        setAmountAltIsSet();
        this.sku = sku;
        this.quantity = quantity;
        setQuantityIsSet();
        this.publisher_commission = publisher_commission;
        setPublisherCommissionIsSet();
        this.gtin = gtin;
        this.category_ = category_;
        this.subcategory1 = subcategory1;
        this.subcategory2 = subcategory2;
        this.description = description;
    }

    /**
     * Copies the presence byte first, then shares each non-null string reference and copies the
     * int values. Sharing the strings is enough because String is immutable. A null string in
     * other is skipped, which leaves this side's field at its default null, so the copy matches
     * other field for field.
     */
    public MVButtonWebhookRequest(MVButtonWebhookRequest other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.hasRequestId()) {
            this.request_id = other.request_id;
        }
        if (other.hasId()) {
            this.id = other.id;
        }
        if (other.hasEventType()) {
            this.event_type = other.event_type;
        }
        if (other.hasAccountId()) {
            this.account_id = other.account_id;
        }
        if (other.hasAdvertisingId()) {
            this.advertising_id = other.advertising_id;
        }
        // Ints are copied without checking their bits, because the whole bitfield was already
        // copied above.
        this.amount = other.amount;
        if (other.hasAttributionDate()) {
            this.attribution_date = other.attribution_date;
        }
        if (other.hasBtnRef()) {
            this.btn_ref = other.btn_ref;
        }
        if (other.hasButtonId()) {
            this.button_id = other.button_id;
        }
        if (other.hasButtonOrderId()) {
            this.button_order_id = other.button_order_id;
        }
        if (other.hasCampaignId()) {
            this.campaign_id = other.campaign_id;
        }
        if (other.hasCategory()) {
            this.category = other.category;
        }
        if (other.hasCommerceOrganization()) {
            this.commerce_organization = other.commerce_organization;
        }
        if (other.hasCreatedDate()) {
            this.created_date = other.created_date;
        }
        if (other.hasCurrency()) {
            this.currency = other.currency;
        }
        if (other.hasCustomerOrderId()) {
            this.customer_order_id = other.customer_order_id;
        }
        if (other.hasEventDate()) {
            this.event_date = other.event_date;
        }
        if (other.hasDataId()) {
            this.data_id = other.data_id;
        }
        if (other.hasModifiedDate()) {
            this.modified_date = other.modified_date;
        }
        if (other.hasOrderCurrency()) {
            this.order_currency = other.order_currency;
        }
        if (other.hasOrderId()) {
            this.order_id = other.order_id;
        }
        if (other.hasOrderClickChannel()) {
            this.order_click_channel = other.order_click_channel;
        }
        if (other.hasOrderPurchaseDate()) {
            this.order_purchase_date = other.order_purchase_date;
        }
        this.order_total = other.order_total;
        if (other.hasPubRef()) {
            this.pub_ref = other.pub_ref;
        }
        if (other.hasPublisherCustomerId()) {
            this.publisher_customer_id = other.publisher_customer_id;
        }
        if (other.hasPublisherOrganization()) {
            this.publisher_organization = other.publisher_organization;
        }
        if (other.hasStatus()) {
            this.status = other.status;
        }
        if (other.hasValidatedDate()) {
            this.validated_date = other.validated_date;
        }
        if (other.hasIdentifier()) {
            this.identifier = other.identifier;
        }
        this.total = other.total;
        this.amount_ = other.amount_;
        if (other.hasSku()) {
            this.sku = other.sku;
        }
        this.quantity = other.quantity;
        this.publisher_commission = other.publisher_commission;
        if (other.hasGtin()) {
            this.gtin = other.gtin;
        }
        if (other.hasCategoryAlt()) {
            this.category_ = other.category_;
        }
        if (other.hasSubcategory1()) {
            this.subcategory1 = other.subcategory1;
        }
        if (other.hasSubcategory2()) {
            this.subcategory2 = other.subcategory2;
        }
        if (other.hasDescription()) {
            this.description = other.description;
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVButtonWebhookRequest(this);
    }

    /**
     * Presence for request_id is just a null check; every has method below follows the same
     * pattern, and no bit is involved.
     */
    public final boolean hasRequestId() {
        return this.request_id != null;
    }

    public final boolean hasId() {
        return this.id != null;
    }

    public final boolean hasEventType() {
        return this.event_type != null;
    }

    public final boolean hasAccountId() {
        return this.account_id != null;
    }

    public final boolean hasAdvertisingId() {
        return this.advertising_id != null;
    }

    /**
     * Tests bit 0 of __isset_bitfield. Both scheme readers set that bit through setAmountIsSet, as
     * do the full constructor and the copy constructor.
     */
    public final boolean isSetAmount() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Only turns the bit on. This class has no matching method to turn it off, so once set the
     * flag stays on, apart from readObject clearing every bit on a newly deserialized object.
     */
    public final void setAmountIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
    }

    public final boolean hasAttributionDate() {
        return this.attribution_date != null;
    }

    public final boolean hasBtnRef() {
        return this.btn_ref != null;
    }

    public final boolean hasButtonId() {
        return this.button_id != null;
    }

    public final boolean hasButtonOrderId() {
        return this.button_order_id != null;
    }

    public final boolean hasCampaignId() {
        return this.campaign_id != null;
    }

    public final boolean hasCategory() {
        return this.category != null;
    }

    public final boolean hasCommerceOrganization() {
        return this.commerce_organization != null;
    }

    public final boolean hasCreatedDate() {
        return this.created_date != null;
    }

    public final boolean hasCurrency() {
        return this.currency != null;
    }

    public final boolean hasCustomerOrderId() {
        return this.customer_order_id != null;
    }

    public final boolean hasEventDate() {
        return this.event_date != null;
    }

    public final boolean hasDataId() {
        return this.data_id != null;
    }

    public final boolean hasModifiedDate() {
        return this.modified_date != null;
    }

    public final boolean hasOrderCurrency() {
        return this.order_currency != null;
    }

    public final boolean hasOrderId() {
        return this.order_id != null;
    }

    public final boolean hasOrderClickChannel() {
        return this.order_click_channel != null;
    }

    public final boolean hasOrderPurchaseDate() {
        return this.order_purchase_date != null;
    }

    /**
     * Bit 1 belongs to order_total and is set by setOrderTotalIsSet.
     */
    public final boolean isSetOrderTotal() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public final void setOrderTotalIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, true);
    }

    public final boolean hasPubRef() {
        return this.pub_ref != null;
    }

    public final boolean hasPublisherCustomerId() {
        return this.publisher_customer_id != null;
    }

    public final boolean hasPublisherOrganization() {
        return this.publisher_organization != null;
    }

    public final boolean hasStatus() {
        return this.status != null;
    }

    public final boolean hasValidatedDate() {
        return this.validated_date != null;
    }

    public final boolean hasIdentifier() {
        return this.identifier != null;
    }

    /**
     * Bit 2 belongs to total.
     */
    public final boolean isSetTotal() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public final void setTotalIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, true);
    }

    /**
     * Bit 3 belongs to amount_, field id 32; it is independent of amount's bit 0.
     */
    public final boolean isSetAmountAlt() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public final void setAmountAltIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, true);
    }

    public final boolean hasSku() {
        return this.sku != null;
    }

    /**
     * Bit 4 belongs to quantity.
     */
    public final boolean isSetQuantity() {
        return EncodingUtils.testBit(this.__isset_bitfield, 4);
    }

    public final void setQuantityIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, true);
    }

    /**
     * Bit 5 belongs to publisher_commission, the highest bit in use.
     */
    public final boolean isSetPublisherCommission() {
        return EncodingUtils.testBit(this.__isset_bitfield, 5);
    }

    public final void setPublisherCommissionIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5, true);
    }

    public final boolean hasGtin() {
        return this.gtin != null;
    }

    public final boolean hasCategoryAlt() {
        return this.category_ != null;
    }

    public final boolean hasSubcategory1() {
        return this.subcategory1 != null;
    }

    public final boolean hasSubcategory2() {
        return this.subcategory2 != null;
    }

    public final boolean hasDescription() {
        return this.description != null;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof already rejects null. An instance of a subclass passes this test, so equals
        // does not require the exact class, unlike compareTo, which orders different classes by
        // name.
        if (obj == null || !(obj instanceof MVButtonWebhookRequest)) {
            return false;
        }
        MVButtonWebhookRequest that = (MVButtonWebhookRequest) obj;
        boolean this_present_request_id = hasRequestId();
        boolean that_present_request_id = that.hasRequestId();
        // The condition returns false when at least one side has the field and the two are not
        // both present with equal values. For example, if this holds a string and that holds null,
        // the first group is true and the second becomes true through the missing side, so the
        // objects are unequal. If both are null, the first group is false and the check passes.
        if ((this_present_request_id || that_present_request_id) && (!this_present_request_id || !that_present_request_id || !this.request_id.equals(that.request_id))) {
            return false;
        }
        boolean this_present_id = hasId();
        boolean that_present_id = that.hasId();
        if ((this_present_id || that_present_id) && (!this_present_id || !that_present_id || !this.id.equals(that.id))) {
            return false;
        }
        boolean this_present_event_type = hasEventType();
        boolean that_present_event_type = that.hasEventType();
        if ((this_present_event_type || that_present_event_type) && (!this_present_event_type || !that_present_event_type || !this.event_type.equals(that.event_type))) {
            return false;
        }
        boolean this_present_account_id = hasAccountId();
        boolean that_present_account_id = that.hasAccountId();
        if ((this_present_account_id || that_present_account_id) && (!this_present_account_id || !that_present_account_id || !this.account_id.equals(that.account_id))) {
            return false;
        }
        boolean this_present_advertising_id = hasAdvertisingId();
        boolean that_present_advertising_id = that.hasAdvertisingId();
        if ((this_present_advertising_id || that_present_advertising_id) && (!this_present_advertising_id || !that_present_advertising_id || !this.advertising_id.equals(that.advertising_id))) {
            return false;
        }
        // Ints are compared with no presence check, so two values that are both unset but differ
        // still make the objects unequal.
        if (this.amount != that.amount) {
            return false;
        }
        boolean this_present_attribution_date = hasAttributionDate();
        boolean that_present_attribution_date = that.hasAttributionDate();
        if ((this_present_attribution_date || that_present_attribution_date) && (!this_present_attribution_date || !that_present_attribution_date || !this.attribution_date.equals(that.attribution_date))) {
            return false;
        }
        boolean this_present_btn_ref = hasBtnRef();
        boolean that_present_btn_ref = that.hasBtnRef();
        if ((this_present_btn_ref || that_present_btn_ref) && (!this_present_btn_ref || !that_present_btn_ref || !this.btn_ref.equals(that.btn_ref))) {
            return false;
        }
        boolean this_present_button_id = hasButtonId();
        boolean that_present_button_id = that.hasButtonId();
        if ((this_present_button_id || that_present_button_id) && (!this_present_button_id || !that_present_button_id || !this.button_id.equals(that.button_id))) {
            return false;
        }
        boolean this_present_button_order_id = hasButtonOrderId();
        boolean that_present_button_order_id = that.hasButtonOrderId();
        if ((this_present_button_order_id || that_present_button_order_id) && (!this_present_button_order_id || !that_present_button_order_id || !this.button_order_id.equals(that.button_order_id))) {
            return false;
        }
        boolean this_present_campaign_id = hasCampaignId();
        boolean that_present_campaign_id = that.hasCampaignId();
        if ((this_present_campaign_id || that_present_campaign_id) && (!this_present_campaign_id || !that_present_campaign_id || !this.campaign_id.equals(that.campaign_id))) {
            return false;
        }
        boolean this_present_category = hasCategory();
        boolean that_present_category = that.hasCategory();
        if ((this_present_category || that_present_category) && (!this_present_category || !that_present_category || !this.category.equals(that.category))) {
            return false;
        }
        boolean this_present_commerce_organization = hasCommerceOrganization();
        boolean that_present_commerce_organization = that.hasCommerceOrganization();
        if ((this_present_commerce_organization || that_present_commerce_organization) && (!this_present_commerce_organization || !that_present_commerce_organization || !this.commerce_organization.equals(that.commerce_organization))) {
            return false;
        }
        boolean this_present_created_date = hasCreatedDate();
        boolean that_present_created_date = that.hasCreatedDate();
        if ((this_present_created_date || that_present_created_date) && (!this_present_created_date || !that_present_created_date || !this.created_date.equals(that.created_date))) {
            return false;
        }
        boolean this_present_currency = hasCurrency();
        boolean that_present_currency = that.hasCurrency();
        if ((this_present_currency || that_present_currency) && (!this_present_currency || !that_present_currency || !this.currency.equals(that.currency))) {
            return false;
        }
        boolean this_present_customer_order_id = hasCustomerOrderId();
        boolean that_present_customer_order_id = that.hasCustomerOrderId();
        if ((this_present_customer_order_id || that_present_customer_order_id) && (!this_present_customer_order_id || !that_present_customer_order_id || !this.customer_order_id.equals(that.customer_order_id))) {
            return false;
        }
        boolean this_present_event_date = hasEventDate();
        boolean that_present_event_date = that.hasEventDate();
        if ((this_present_event_date || that_present_event_date) && (!this_present_event_date || !that_present_event_date || !this.event_date.equals(that.event_date))) {
            return false;
        }
        boolean this_present_data_id = hasDataId();
        boolean that_present_data_id = that.hasDataId();
        if ((this_present_data_id || that_present_data_id) && (!this_present_data_id || !that_present_data_id || !this.data_id.equals(that.data_id))) {
            return false;
        }
        boolean this_present_modified_date = hasModifiedDate();
        boolean that_present_modified_date = that.hasModifiedDate();
        if ((this_present_modified_date || that_present_modified_date) && (!this_present_modified_date || !that_present_modified_date || !this.modified_date.equals(that.modified_date))) {
            return false;
        }
        boolean this_present_order_currency = hasOrderCurrency();
        boolean that_present_order_currency = that.hasOrderCurrency();
        if ((this_present_order_currency || that_present_order_currency) && (!this_present_order_currency || !that_present_order_currency || !this.order_currency.equals(that.order_currency))) {
            return false;
        }
        boolean this_present_order_id = hasOrderId();
        boolean that_present_order_id = that.hasOrderId();
        if ((this_present_order_id || that_present_order_id) && (!this_present_order_id || !that_present_order_id || !this.order_id.equals(that.order_id))) {
            return false;
        }
        boolean this_present_order_click_channel = hasOrderClickChannel();
        boolean that_present_order_click_channel = that.hasOrderClickChannel();
        if ((this_present_order_click_channel || that_present_order_click_channel) && (!this_present_order_click_channel || !that_present_order_click_channel || !this.order_click_channel.equals(that.order_click_channel))) {
            return false;
        }
        boolean this_present_order_purchase_date = hasOrderPurchaseDate();
        boolean that_present_order_purchase_date = that.hasOrderPurchaseDate();
        if ((this_present_order_purchase_date || that_present_order_purchase_date) && (!this_present_order_purchase_date || !that_present_order_purchase_date || !this.order_purchase_date.equals(that.order_purchase_date))) {
            return false;
        }
        // The same direct comparison applies to order_total and, further down, to total, amount_,
        // quantity and publisher_commission.
        if (this.order_total != that.order_total) {
            return false;
        }
        boolean this_present_pub_ref = hasPubRef();
        boolean that_present_pub_ref = that.hasPubRef();
        if ((this_present_pub_ref || that_present_pub_ref) && (!this_present_pub_ref || !that_present_pub_ref || !this.pub_ref.equals(that.pub_ref))) {
            return false;
        }
        boolean this_present_publisher_customer_id = hasPublisherCustomerId();
        boolean that_present_publisher_customer_id = that.hasPublisherCustomerId();
        if ((this_present_publisher_customer_id || that_present_publisher_customer_id) && (!this_present_publisher_customer_id || !that_present_publisher_customer_id || !this.publisher_customer_id.equals(that.publisher_customer_id))) {
            return false;
        }
        boolean this_present_publisher_organization = hasPublisherOrganization();
        boolean that_present_publisher_organization = that.hasPublisherOrganization();
        if ((this_present_publisher_organization || that_present_publisher_organization) && (!this_present_publisher_organization || !that_present_publisher_organization || !this.publisher_organization.equals(that.publisher_organization))) {
            return false;
        }
        boolean this_present_status = hasStatus();
        boolean that_present_status = that.hasStatus();
        if ((this_present_status || that_present_status) && (!this_present_status || !that_present_status || !this.status.equals(that.status))) {
            return false;
        }
        boolean this_present_validated_date = hasValidatedDate();
        boolean that_present_validated_date = that.hasValidatedDate();
        if ((this_present_validated_date || that_present_validated_date) && (!this_present_validated_date || !that_present_validated_date || !this.validated_date.equals(that.validated_date))) {
            return false;
        }
        boolean this_present_identifier = hasIdentifier();
        boolean that_present_identifier = that.hasIdentifier();
        if ((this_present_identifier || that_present_identifier) && (!this_present_identifier || !that_present_identifier || !this.identifier.equals(that.identifier))) {
            return false;
        }
        if (this.total != that.total) {
            return false;
        }
        if (this.amount_ != that.amount_) {
            return false;
        }
        boolean this_present_sku = hasSku();
        boolean that_present_sku = that.hasSku();
        if ((this_present_sku || that_present_sku) && (!this_present_sku || !that_present_sku || !this.sku.equals(that.sku))) {
            return false;
        }
        if (this.quantity != that.quantity) {
            return false;
        }
        if (this.publisher_commission != that.publisher_commission) {
            return false;
        }
        boolean this_present_gtin = hasGtin();
        boolean that_present_gtin = that.hasGtin();
        if ((this_present_gtin || that_present_gtin) && (!this_present_gtin || !that_present_gtin || !this.gtin.equals(that.gtin))) {
            return false;
        }
        boolean this_present_category_ = hasCategoryAlt();
        boolean that_present_category_ = that.hasCategoryAlt();
        if ((this_present_category_ || that_present_category_) && (!this_present_category_ || !that_present_category_ || !this.category_.equals(that.category_))) {
            return false;
        }
        boolean this_present_subcategory1 = hasSubcategory1();
        boolean that_present_subcategory1 = that.hasSubcategory1();
        if ((this_present_subcategory1 || that_present_subcategory1) && (!this_present_subcategory1 || !that_present_subcategory1 || !this.subcategory1.equals(that.subcategory1))) {
            return false;
        }
        boolean this_present_subcategory2 = hasSubcategory2();
        boolean that_present_subcategory2 = that.hasSubcategory2();
        if ((this_present_subcategory2 || that_present_subcategory2) && (!this_present_subcategory2 || !that_present_subcategory2 || !this.subcategory2.equals(that.subcategory2))) {
            return false;
        }
        boolean this_present_description = hasDescription();
        boolean that_present_description = that.hasDescription();
        if ((this_present_description || that_present_description) && (!this_present_description || !that_present_description || !this.description.equals(that.description))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean present_request_id = hasRequestId();
        builder.appendBoolean(present_request_id);
        if (present_request_id) {
            builder.appendObject(this.request_id);
        }
        boolean present_id = hasId();
        builder.appendBoolean(present_id);
        if (present_id) {
            builder.appendObject(this.id);
        }
        boolean present_event_type = hasEventType();
        builder.appendBoolean(present_event_type);
        if (present_event_type) {
            builder.appendObject(this.event_type);
        }
        boolean present_account_id = hasAccountId();
        builder.appendBoolean(present_account_id);
        if (present_account_id) {
            builder.appendObject(this.account_id);
        }
        boolean present_advertising_id = hasAdvertisingId();
        builder.appendBoolean(present_advertising_id);
        if (present_advertising_id) {
            builder.appendObject(this.advertising_id);
        }
        // The constant true stands in for amount's presence. Two objects that equals treats as
        // equal, one with the bit set and one without, therefore still hash alike.
        builder.appendBoolean(true);
        builder.appendInt(this.amount);
        boolean present_attribution_date = hasAttributionDate();
        builder.appendBoolean(present_attribution_date);
        if (present_attribution_date) {
            builder.appendObject(this.attribution_date);
        }
        boolean present_btn_ref = hasBtnRef();
        builder.appendBoolean(present_btn_ref);
        if (present_btn_ref) {
            builder.appendObject(this.btn_ref);
        }
        boolean present_button_id = hasButtonId();
        builder.appendBoolean(present_button_id);
        if (present_button_id) {
            builder.appendObject(this.button_id);
        }
        boolean present_button_order_id = hasButtonOrderId();
        builder.appendBoolean(present_button_order_id);
        if (present_button_order_id) {
            builder.appendObject(this.button_order_id);
        }
        boolean present_campaign_id = hasCampaignId();
        builder.appendBoolean(present_campaign_id);
        if (present_campaign_id) {
            builder.appendObject(this.campaign_id);
        }
        boolean present_category = hasCategory();
        builder.appendBoolean(present_category);
        if (present_category) {
            builder.appendObject(this.category);
        }
        boolean present_commerce_organization = hasCommerceOrganization();
        builder.appendBoolean(present_commerce_organization);
        if (present_commerce_organization) {
            builder.appendObject(this.commerce_organization);
        }
        boolean present_created_date = hasCreatedDate();
        builder.appendBoolean(present_created_date);
        if (present_created_date) {
            builder.appendObject(this.created_date);
        }
        boolean present_currency = hasCurrency();
        builder.appendBoolean(present_currency);
        if (present_currency) {
            builder.appendObject(this.currency);
        }
        boolean present_customer_order_id = hasCustomerOrderId();
        builder.appendBoolean(present_customer_order_id);
        if (present_customer_order_id) {
            builder.appendObject(this.customer_order_id);
        }
        boolean present_event_date = hasEventDate();
        builder.appendBoolean(present_event_date);
        if (present_event_date) {
            builder.appendObject(this.event_date);
        }
        boolean present_data_id = hasDataId();
        builder.appendBoolean(present_data_id);
        if (present_data_id) {
            builder.appendObject(this.data_id);
        }
        boolean present_modified_date = hasModifiedDate();
        builder.appendBoolean(present_modified_date);
        if (present_modified_date) {
            builder.appendObject(this.modified_date);
        }
        boolean present_order_currency = hasOrderCurrency();
        builder.appendBoolean(present_order_currency);
        if (present_order_currency) {
            builder.appendObject(this.order_currency);
        }
        boolean present_order_id = hasOrderId();
        builder.appendBoolean(present_order_id);
        if (present_order_id) {
            builder.appendObject(this.order_id);
        }
        boolean present_order_click_channel = hasOrderClickChannel();
        builder.appendBoolean(present_order_click_channel);
        if (present_order_click_channel) {
            builder.appendObject(this.order_click_channel);
        }
        boolean present_order_purchase_date = hasOrderPurchaseDate();
        builder.appendBoolean(present_order_purchase_date);
        if (present_order_purchase_date) {
            builder.appendObject(this.order_purchase_date);
        }
        builder.appendBoolean(true);
        builder.appendInt(this.order_total);
        boolean present_pub_ref = hasPubRef();
        builder.appendBoolean(present_pub_ref);
        if (present_pub_ref) {
            builder.appendObject(this.pub_ref);
        }
        boolean present_publisher_customer_id = hasPublisherCustomerId();
        builder.appendBoolean(present_publisher_customer_id);
        if (present_publisher_customer_id) {
            builder.appendObject(this.publisher_customer_id);
        }
        boolean present_publisher_organization = hasPublisherOrganization();
        builder.appendBoolean(present_publisher_organization);
        if (present_publisher_organization) {
            builder.appendObject(this.publisher_organization);
        }
        boolean present_status = hasStatus();
        builder.appendBoolean(present_status);
        if (present_status) {
            builder.appendObject(this.status);
        }
        boolean present_validated_date = hasValidatedDate();
        builder.appendBoolean(present_validated_date);
        if (present_validated_date) {
            builder.appendObject(this.validated_date);
        }
        boolean present_identifier = hasIdentifier();
        builder.appendBoolean(present_identifier);
        if (present_identifier) {
            builder.appendObject(this.identifier);
        }
        builder.appendBoolean(true);
        builder.appendInt(this.total);
        builder.appendBoolean(true);
        builder.appendInt(this.amount_);
        boolean present_sku = hasSku();
        builder.appendBoolean(present_sku);
        if (present_sku) {
            builder.appendObject(this.sku);
        }
        builder.appendBoolean(true);
        builder.appendInt(this.quantity);
        builder.appendBoolean(true);
        builder.appendInt(this.publisher_commission);
        boolean present_gtin = hasGtin();
        builder.appendBoolean(present_gtin);
        if (present_gtin) {
            builder.appendObject(this.gtin);
        }
        boolean present_category_ = hasCategoryAlt();
        builder.appendBoolean(present_category_);
        if (present_category_) {
            builder.appendObject(this.category_);
        }
        boolean present_subcategory1 = hasSubcategory1();
        builder.appendBoolean(present_subcategory1);
        if (present_subcategory1) {
            builder.appendObject(this.subcategory1);
        }
        boolean present_subcategory2 = hasSubcategory2();
        builder.appendBoolean(present_subcategory2);
        if (present_subcategory2) {
            builder.appendObject(this.subcategory2);
        }
        boolean present_description = hasDescription();
        builder.appendBoolean(present_description);
        if (present_description) {
            builder.appendObject(this.description);
        }
        // builder.hash holds the combined value after the last append.
        return builder.hash;
    }

    @Override
    public final int compareTo(Object obj) {
        // The cast runs before the class check. An unrelated type therefore throws
        // ClassCastException; only a subclass instance reaches the name comparison, which is
        // possible because the class is not final.
        MVButtonWebhookRequest other = (MVButtonWebhookRequest) obj;
        int lastComparison;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Boolean.FALSE sorts before TRUE, so an object without request_id comes first. A null
        // request_id against a non-null one yields -1 here.
        int lastComparison2 = Boolean.valueOf(hasRequestId()).compareTo(Boolean.valueOf(other.hasRequestId()));
        if (lastComparison2 != 0) {
            return lastComparison2;
        }
        if (hasRequestId() && (lastComparison = this.request_id.compareTo(other.request_id)) != 0) {
            return lastComparison;
        }
        int lastComparison3 = Boolean.valueOf(hasId()).compareTo(Boolean.valueOf(other.hasId()));
        if (lastComparison3 != 0) {
            return lastComparison3;
        }
        if (hasId() && (lastComparison = this.id.compareTo(other.id)) != 0) {
            return lastComparison;
        }
        int lastComparison4 = Boolean.valueOf(hasEventType()).compareTo(Boolean.valueOf(other.hasEventType()));
        if (lastComparison4 != 0) {
            return lastComparison4;
        }
        if (hasEventType() && (lastComparison = this.event_type.compareTo(other.event_type)) != 0) {
            return lastComparison;
        }
        int lastComparison5 = Boolean.valueOf(hasAccountId()).compareTo(Boolean.valueOf(other.hasAccountId()));
        if (lastComparison5 != 0) {
            return lastComparison5;
        }
        if (hasAccountId() && (lastComparison = this.account_id.compareTo(other.account_id)) != 0) {
            return lastComparison;
        }
        int lastComparison6 = Boolean.valueOf(hasAdvertisingId()).compareTo(Boolean.valueOf(other.hasAdvertisingId()));
        if (lastComparison6 != 0) {
            return lastComparison6;
        }
        if (hasAdvertisingId() && (lastComparison = this.advertising_id.compareTo(other.advertising_id)) != 0) {
            return lastComparison;
        }
        // For ints, ordering follows the presence bits, while equals ignores them. Two objects
        // with different amount values and neither bit set tie on this field, and a set 0 sorts
        // after an unset 0. So compareTo returning 0 and equals returning true do not always
        // coincide.
        int lastComparison7 = Boolean.valueOf(isSetAmount()).compareTo(Boolean.valueOf(other.isSetAmount()));
        if (lastComparison7 != 0) {
            return lastComparison7;
        }
        // TBaseHelper.compareTo on two ints orders them numerically, negative values before
        // positive ones.
        if (isSetAmount() && (lastComparison = TBaseHelper.compareTo(this.amount, other.amount)) != 0) {
            return lastComparison;
        }
        int lastComparison8 = Boolean.valueOf(hasAttributionDate()).compareTo(Boolean.valueOf(other.hasAttributionDate()));
        if (lastComparison8 != 0) {
            return lastComparison8;
        }
        if (hasAttributionDate() && (lastComparison = this.attribution_date.compareTo(other.attribution_date)) != 0) {
            return lastComparison;
        }
        int lastComparison9 = Boolean.valueOf(hasBtnRef()).compareTo(Boolean.valueOf(other.hasBtnRef()));
        if (lastComparison9 != 0) {
            return lastComparison9;
        }
        if (hasBtnRef() && (lastComparison = this.btn_ref.compareTo(other.btn_ref)) != 0) {
            return lastComparison;
        }
        int lastComparison10 = Boolean.valueOf(hasButtonId()).compareTo(Boolean.valueOf(other.hasButtonId()));
        if (lastComparison10 != 0) {
            return lastComparison10;
        }
        if (hasButtonId() && (lastComparison = this.button_id.compareTo(other.button_id)) != 0) {
            return lastComparison;
        }
        int lastComparison11 = Boolean.valueOf(hasButtonOrderId()).compareTo(Boolean.valueOf(other.hasButtonOrderId()));
        if (lastComparison11 != 0) {
            return lastComparison11;
        }
        if (hasButtonOrderId() && (lastComparison = this.button_order_id.compareTo(other.button_order_id)) != 0) {
            return lastComparison;
        }
        int lastComparison12 = Boolean.valueOf(hasCampaignId()).compareTo(Boolean.valueOf(other.hasCampaignId()));
        if (lastComparison12 != 0) {
            return lastComparison12;
        }
        if (hasCampaignId() && (lastComparison = this.campaign_id.compareTo(other.campaign_id)) != 0) {
            return lastComparison;
        }
        int lastComparison13 = Boolean.valueOf(hasCategory()).compareTo(Boolean.valueOf(other.hasCategory()));
        if (lastComparison13 != 0) {
            return lastComparison13;
        }
        if (hasCategory() && (lastComparison = this.category.compareTo(other.category)) != 0) {
            return lastComparison;
        }
        int lastComparison14 = Boolean.valueOf(hasCommerceOrganization()).compareTo(Boolean.valueOf(other.hasCommerceOrganization()));
        if (lastComparison14 != 0) {
            return lastComparison14;
        }
        if (hasCommerceOrganization() && (lastComparison = this.commerce_organization.compareTo(other.commerce_organization)) != 0) {
            return lastComparison;
        }
        int lastComparison15 = Boolean.valueOf(hasCreatedDate()).compareTo(Boolean.valueOf(other.hasCreatedDate()));
        if (lastComparison15 != 0) {
            return lastComparison15;
        }
        if (hasCreatedDate() && (lastComparison = this.created_date.compareTo(other.created_date)) != 0) {
            return lastComparison;
        }
        int lastComparison16 = Boolean.valueOf(hasCurrency()).compareTo(Boolean.valueOf(other.hasCurrency()));
        if (lastComparison16 != 0) {
            return lastComparison16;
        }
        if (hasCurrency() && (lastComparison = this.currency.compareTo(other.currency)) != 0) {
            return lastComparison;
        }
        int lastComparison17 = Boolean.valueOf(hasCustomerOrderId()).compareTo(Boolean.valueOf(other.hasCustomerOrderId()));
        if (lastComparison17 != 0) {
            return lastComparison17;
        }
        if (hasCustomerOrderId() && (lastComparison = this.customer_order_id.compareTo(other.customer_order_id)) != 0) {
            return lastComparison;
        }
        int lastComparison18 = Boolean.valueOf(hasEventDate()).compareTo(Boolean.valueOf(other.hasEventDate()));
        if (lastComparison18 != 0) {
            return lastComparison18;
        }
        if (hasEventDate() && (lastComparison = this.event_date.compareTo(other.event_date)) != 0) {
            return lastComparison;
        }
        int lastComparison19 = Boolean.valueOf(hasDataId()).compareTo(Boolean.valueOf(other.hasDataId()));
        if (lastComparison19 != 0) {
            return lastComparison19;
        }
        if (hasDataId() && (lastComparison = this.data_id.compareTo(other.data_id)) != 0) {
            return lastComparison;
        }
        int lastComparison20 = Boolean.valueOf(hasModifiedDate()).compareTo(Boolean.valueOf(other.hasModifiedDate()));
        if (lastComparison20 != 0) {
            return lastComparison20;
        }
        if (hasModifiedDate() && (lastComparison = this.modified_date.compareTo(other.modified_date)) != 0) {
            return lastComparison;
        }
        int lastComparison21 = Boolean.valueOf(hasOrderCurrency()).compareTo(Boolean.valueOf(other.hasOrderCurrency()));
        if (lastComparison21 != 0) {
            return lastComparison21;
        }
        if (hasOrderCurrency() && (lastComparison = this.order_currency.compareTo(other.order_currency)) != 0) {
            return lastComparison;
        }
        int lastComparison22 = Boolean.valueOf(hasOrderId()).compareTo(Boolean.valueOf(other.hasOrderId()));
        if (lastComparison22 != 0) {
            return lastComparison22;
        }
        if (hasOrderId() && (lastComparison = this.order_id.compareTo(other.order_id)) != 0) {
            return lastComparison;
        }
        int lastComparison23 = Boolean.valueOf(hasOrderClickChannel()).compareTo(Boolean.valueOf(other.hasOrderClickChannel()));
        if (lastComparison23 != 0) {
            return lastComparison23;
        }
        if (hasOrderClickChannel() && (lastComparison = this.order_click_channel.compareTo(other.order_click_channel)) != 0) {
            return lastComparison;
        }
        int lastComparison24 = Boolean.valueOf(hasOrderPurchaseDate()).compareTo(Boolean.valueOf(other.hasOrderPurchaseDate()));
        if (lastComparison24 != 0) {
            return lastComparison24;
        }
        if (hasOrderPurchaseDate() && (lastComparison = this.order_purchase_date.compareTo(other.order_purchase_date)) != 0) {
            return lastComparison;
        }
        int lastComparison25 = Boolean.valueOf(isSetOrderTotal()).compareTo(Boolean.valueOf(other.isSetOrderTotal()));
        if (lastComparison25 != 0) {
            return lastComparison25;
        }
        // order_total follows the same rule as amount: its value is compared only when this
        // object's bit 1 is set. Because the presence comparison just above already matched, the
        // other object's bit is set too.
        if (isSetOrderTotal() && (lastComparison = TBaseHelper.compareTo(this.order_total, other.order_total)) != 0) {
            return lastComparison;
        }
        int lastComparison26 = Boolean.valueOf(hasPubRef()).compareTo(Boolean.valueOf(other.hasPubRef()));
        if (lastComparison26 != 0) {
            return lastComparison26;
        }
        if (hasPubRef() && (lastComparison = this.pub_ref.compareTo(other.pub_ref)) != 0) {
            return lastComparison;
        }
        int lastComparison27 = Boolean.valueOf(hasPublisherCustomerId()).compareTo(Boolean.valueOf(other.hasPublisherCustomerId()));
        if (lastComparison27 != 0) {
            return lastComparison27;
        }
        if (hasPublisherCustomerId() && (lastComparison = this.publisher_customer_id.compareTo(other.publisher_customer_id)) != 0) {
            return lastComparison;
        }
        int lastComparison28 = Boolean.valueOf(hasPublisherOrganization()).compareTo(Boolean.valueOf(other.hasPublisherOrganization()));
        if (lastComparison28 != 0) {
            return lastComparison28;
        }
        if (hasPublisherOrganization() && (lastComparison = this.publisher_organization.compareTo(other.publisher_organization)) != 0) {
            return lastComparison;
        }
        int lastComparison29 = Boolean.valueOf(hasStatus()).compareTo(Boolean.valueOf(other.hasStatus()));
        if (lastComparison29 != 0) {
            return lastComparison29;
        }
        if (hasStatus() && (lastComparison = this.status.compareTo(other.status)) != 0) {
            return lastComparison;
        }
        int lastComparison30 = Boolean.valueOf(hasValidatedDate()).compareTo(Boolean.valueOf(other.hasValidatedDate()));
        if (lastComparison30 != 0) {
            return lastComparison30;
        }
        if (hasValidatedDate() && (lastComparison = this.validated_date.compareTo(other.validated_date)) != 0) {
            return lastComparison;
        }
        int lastComparison31 = Boolean.valueOf(hasIdentifier()).compareTo(Boolean.valueOf(other.hasIdentifier()));
        if (lastComparison31 != 0) {
            return lastComparison31;
        }
        if (hasIdentifier() && (lastComparison = this.identifier.compareTo(other.identifier)) != 0) {
            return lastComparison;
        }
        int lastComparison32 = Boolean.valueOf(isSetTotal()).compareTo(Boolean.valueOf(other.isSetTotal()));
        if (lastComparison32 != 0) {
            return lastComparison32;
        }
        if (isSetTotal() && (lastComparison = TBaseHelper.compareTo(this.total, other.total)) != 0) {
            return lastComparison;
        }
        int lastComparison33 = Boolean.valueOf(isSetAmountAlt()).compareTo(Boolean.valueOf(other.isSetAmountAlt()));
        if (lastComparison33 != 0) {
            return lastComparison33;
        }
        if (isSetAmountAlt() && (lastComparison = TBaseHelper.compareTo(this.amount_, other.amount_)) != 0) {
            return lastComparison;
        }
        int lastComparison34 = Boolean.valueOf(hasSku()).compareTo(Boolean.valueOf(other.hasSku()));
        if (lastComparison34 != 0) {
            return lastComparison34;
        }
        if (hasSku() && (lastComparison = this.sku.compareTo(other.sku)) != 0) {
            return lastComparison;
        }
        int lastComparison35 = Boolean.valueOf(isSetQuantity()).compareTo(Boolean.valueOf(other.isSetQuantity()));
        if (lastComparison35 != 0) {
            return lastComparison35;
        }
        if (isSetQuantity() && (lastComparison = TBaseHelper.compareTo(this.quantity, other.quantity)) != 0) {
            return lastComparison;
        }
        int lastComparison36 = Boolean.valueOf(isSetPublisherCommission()).compareTo(Boolean.valueOf(other.isSetPublisherCommission()));
        if (lastComparison36 != 0) {
            return lastComparison36;
        }
        if (isSetPublisherCommission() && (lastComparison = TBaseHelper.compareTo(this.publisher_commission, other.publisher_commission)) != 0) {
            return lastComparison;
        }
        int lastComparison37 = Boolean.valueOf(hasGtin()).compareTo(Boolean.valueOf(other.hasGtin()));
        if (lastComparison37 != 0) {
            return lastComparison37;
        }
        if (hasGtin() && (lastComparison = this.gtin.compareTo(other.gtin)) != 0) {
            return lastComparison;
        }
        int lastComparison38 = Boolean.valueOf(hasCategoryAlt()).compareTo(Boolean.valueOf(other.hasCategoryAlt()));
        if (lastComparison38 != 0) {
            return lastComparison38;
        }
        if (hasCategoryAlt() && (lastComparison = this.category_.compareTo(other.category_)) != 0) {
            return lastComparison;
        }
        int lastComparison39 = Boolean.valueOf(hasSubcategory1()).compareTo(Boolean.valueOf(other.hasSubcategory1()));
        if (lastComparison39 != 0) {
            return lastComparison39;
        }
        if (hasSubcategory1() && (lastComparison = this.subcategory1.compareTo(other.subcategory1)) != 0) {
            return lastComparison;
        }
        int lastComparison40 = Boolean.valueOf(hasSubcategory2()).compareTo(Boolean.valueOf(other.hasSubcategory2()));
        if (lastComparison40 != 0) {
            return lastComparison40;
        }
        if (hasSubcategory2() && (lastComparison = this.subcategory2.compareTo(other.subcategory2)) != 0) {
            return lastComparison;
        }
        int lastComparison41 = Boolean.valueOf(hasDescription()).compareTo(Boolean.valueOf(other.hasDescription()));
        if (lastComparison41 != 0) {
            return lastComparison41;
        }
        // The last field gets its own local result. Reaching the final return means every field
        // tied, and the two objects order as equal.
        if (hasDescription()) {
            int lastComparison42 = this.description.compareTo(other.description);
            if (lastComparison42 != 0) {
                return lastComparison42;
            }
        }
        return 0;
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("MVButtonWebhookRequest(");
        stringBuilder.append("request_id:");
        String str = this.request_id;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("id:");
        str = this.id;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("event_type:");
        str = this.event_type;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("account_id:");
        str = this.account_id;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("advertising_id:");
        str = this.advertising_id;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("amount:");
        // For int fields, the separator and the next field's label are passed to
        // StringBuilderHelper.appendValue together with the value. The next line reads
        // attribution_date's value directly, so this call is where that field's label enters the
        // output.
        StringBuilderHelper.appendValue(stringBuilder, this.amount, ", ", "attribution_date:");
        str = this.attribution_date;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("btn_ref:");
        str = this.btn_ref;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("button_id:");
        str = this.button_id;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("button_order_id:");
        str = this.button_order_id;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("campaign_id:");
        str = this.campaign_id;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("category:");
        str = this.category;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("commerce_organization:");
        str = this.commerce_organization;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("created_date:");
        str = this.created_date;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("currency:");
        str = this.currency;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("customer_order_id:");
        str = this.customer_order_id;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("event_date:");
        str = this.event_date;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("data_id:");
        str = this.data_id;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("modified_date:");
        str = this.modified_date;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("order_currency:");
        str = this.order_currency;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("order_id:");
        str = this.order_id;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("order_click_channel:");
        str = this.order_click_channel;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("order_purchase_date:");
        str = this.order_purchase_date;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("order_total:");
        // Same pattern: this call carries the label for pub_ref, whose value is read on the next
        // line.
        StringBuilderHelper.appendValue(stringBuilder, this.order_total, ", ", "pub_ref:");
        str = this.pub_ref;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("publisher_customer_id:");
        str = this.publisher_customer_id;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("publisher_organization:");
        str = this.publisher_organization;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("status:");
        str = this.status;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("validated_date:");
        str = this.validated_date;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("identifier:");
        str = this.identifier;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("total:");
        // total and amount_ are adjacent, so the first call carries amount_'s label and the second
        // carries sku's.
        StringBuilderHelper.appendValue(stringBuilder, this.total, ", ", "amount_:");
        StringBuilderHelper.appendValue(stringBuilder, this.amount_, ", ", "sku:");
        str = this.sku;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("quantity:");
        // quantity and publisher_commission are adjacent as well: the first call brings in
        // publisher_commission's label and the second brings in gtin's.
        StringBuilderHelper.appendValue(stringBuilder, this.quantity, ", ", "publisher_commission:");
        StringBuilderHelper.appendValue(stringBuilder, this.publisher_commission, ", ", "gtin:");
        str = this.gtin;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("category_:");
        str = this.category_;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("subcategory1:");
        str = this.subcategory1;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("subcategory2:");
        str = this.subcategory2;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("description:");
        str = this.description;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        // The closing parenthesis ends the list; no separator follows description.
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Java serialization hook. Instead of default field writing, the object is written as
     * compact-protocol Thrift bytes onto the stream, so the serialized form follows the Thrift
     * field layout. A TException is rethrown as IOException with the original kept as the cause.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // TCompactProtocol reports StandardScheme, so this call goes through
            // RequestStandardScheme.write. All six ints are therefore included whether or not
            // their bits are set.
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Mirror of writeObject. It reads the compact-protocol bytes back through read, which lands in
     * RequestStandardScheme.read. The bytes parse only if writeObject used the same protocol.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Presence bits are cleared before reading, so only ints found in the stream end up
            // marked as set. Since writeObject sends all six ints, all six normally come back set.
            this.__isset_bitfield = (byte) 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // These two entries are the only ones this class puts in schemeFactories, and read and
        // write depend on them.
        schemeFactories.put(StandardScheme.class, new StandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new TupleSchemeFactory());
        // EnumMap keeps its entries in _Fields declaration order, so iterating metaDataMap follows
        // field ids 1 to 40.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Each entry repeats the field's wire name and value type code, 11 or 8 as in the TField
        // constants, and gives every field the same requirement code, 3. The false argument marks
        // the value type as not a typedef.
        tmpMap.put(_Fields.REQUEST_ID, new FieldMetaData("request_id", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.EVENT_TYPE, new FieldMetaData("event_type", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ACCOUNT_ID, new FieldMetaData("account_id", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ADVERTISING_ID, new FieldMetaData("advertising_id", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.AMOUNT, new FieldMetaData("amount", (byte) 3, new FieldValueMetaData((byte) 8, false)));
        tmpMap.put(_Fields.ATTRIBUTION_DATE, new FieldMetaData("attribution_date", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.BTN_REF, new FieldMetaData("btn_ref", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.BUTTON_ID, new FieldMetaData("button_id", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.BUTTON_ORDER_ID, new FieldMetaData("button_order_id", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CAMPAIGN_ID, new FieldMetaData("campaign_id", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CATEGORY, new FieldMetaData("category", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.COMMERCE_ORGANIZATION, new FieldMetaData("commerce_organization", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CREATED_DATE, new FieldMetaData("created_date", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CURRENCY, new FieldMetaData("currency", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CUSTOMER_ORDER_ID, new FieldMetaData("customer_order_id", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.EVENT_DATE, new FieldMetaData("event_date", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.DATA_ID, new FieldMetaData("data_id", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.MODIFIED_DATE, new FieldMetaData("modified_date", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ORDER_CURRENCY, new FieldMetaData("order_currency", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ORDER_ID, new FieldMetaData("order_id", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ORDER_CLICK_CHANNEL, new FieldMetaData("order_click_channel", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ORDER_PURCHASE_DATE, new FieldMetaData("order_purchase_date", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ORDER_TOTAL, new FieldMetaData("order_total", (byte) 3, new FieldValueMetaData((byte) 8, false)));
        tmpMap.put(_Fields.PUB_REF, new FieldMetaData("pub_ref", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.PUBLISHER_CUSTOMER_ID, new FieldMetaData("publisher_customer_id", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.PUBLISHER_ORGANIZATION, new FieldMetaData("publisher_organization", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.VALIDATED_DATE, new FieldMetaData("validated_date", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.IDENTIFIER, new FieldMetaData("identifier", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.TOTAL, new FieldMetaData("total", (byte) 3, new FieldValueMetaData((byte) 8, false)));
        tmpMap.put(_Fields.AMOUNT_, new FieldMetaData("amount_", (byte) 3, new FieldValueMetaData((byte) 8, false)));
        tmpMap.put(_Fields.SKU, new FieldMetaData("sku", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.QUANTITY, new FieldMetaData("quantity", (byte) 3, new FieldValueMetaData((byte) 8, false)));
        tmpMap.put(_Fields.PUBLISHER_COMMISSION, new FieldMetaData("publisher_commission", (byte) 3, new FieldValueMetaData((byte) 8, false)));
        tmpMap.put(_Fields.GTIN, new FieldMetaData("gtin", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CATEGORY_, new FieldMetaData("category_", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.SUBCATEGORY1, new FieldMetaData("subcategory1", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.SUBCATEGORY2, new FieldMetaData("subcategory2", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.DESCRIPTION, new FieldMetaData("description", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        // The map is wrapped read-only before it is published, so code that gets metaDataMap
        // cannot add or remove entries.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map in FieldMetaData's per-class registry, where library code can look up
        // a struct's fields by class. This happens once, when the class initializes.
        FieldMetaData.addStructMetaDataMap(MVButtonWebhookRequest.class, metaDataMap);
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Delegates the presence check for an enum-addressed field to StructFields; nothing in this
   * class calls it, and the schemes use the has and isSet methods above.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  /**
   * Hands the lookup of a field's current value to StructFields, passing this instance and the
   * field.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  /**
   * Assignment by enum also goes to StructFields. Writing an int directly does not set its
   * presence bit, as the notes on those fields say.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  /**
   * Delegates to StructFields with this instance; none of the constructors, schemes or
   * serialization hooks here call it.
   */
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
