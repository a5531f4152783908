/*
 * Holds sixty string values and encodes and decodes them with Apache Thrift, using either a tagged
 * standard scheme or a packed tuple scheme. A field counts as present exactly when it is non-null,
 * and that one rule drives the copy constructor, equals, hashCode, compareTo, toString and both
 * schemes. read and write look up the scheme through the schemes map by the protocol's own scheme
 * class. Java serialization goes through the same standard path over a compact protocol. Field ids
 * 1 to 60 tie together the descriptors, the _Fields enum, the metadata map, the standard scheme's
 * switch and the tuple scheme's bit positions, so all of them must change together.
 */
package com.telmezo.cytadex.protocol.kinesis;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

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
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements raw TBase and raw Comparable, so compareTo receives an Object and casts it, and read
 * and write take any TProtocol. The public String fields are the only state, and every method
 * below reads or writes them directly. Java serialization is routed through readObject and
 * writeObject further down rather than the default field-by-field form.
 */
public class MVAppFlyerPushInfo implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Every descriptor pairs a wire name with type byte 11, which is Thrift's STRING type, and a
     * field id. The standard scheme writes these on output, so each id must match a case label in
     * its read switch and a _Fields constant. For example, id 1 is written from installTime and
     * read back by case 1 into installTime.
     */
    public static final TField install_time_desc = new TField("installTime", (byte) 11, (short)1);
    public static final TField event_time_desc = new TField("eventTime", (byte) 11, (short)2);
    public static final TField event_name_desc = new TField("eventName", (byte) 11, (short)3);
    public static final TField event_value_desc = new TField("eventValue", (byte) 11, (short)4);
    /**
     * Ids run 1 to 60 with no gaps and no repeats. Tagged readers route values by id, not by the
     * name string, so renaming a descriptor's name leaves the binary wire unchanged, while
     * renumbering one breaks every existing reader.
     */
    public static final TField event_revenue_desc = new TField("eventRevenue", (byte) 11, (short)5);
    public static final TField event_revenue_currency_desc = new TField("eventRevenueCurrency", (byte) 11, (short)6);
    public static final TField event_revenue_usd_desc = new TField("eventRevenueUsd", (byte) 11, (short)7);
    public static final TField cost_value_desc = new TField("costValue", (byte) 11, (short)8);
    public static final TField cost_currency_desc = new TField("costCurrency", (byte) 11, (short)9);
    /**
     * Ids 10 to 18 run without gaps, so each id equals its position in the list. The tuple scheme
     * relies on this too: for example, channel is id 11 and uses tuple bit 10.
     */
    public static final TField media_source_desc = new TField("mediaSource", (byte) 11, (short)10);
    public static final TField channel_desc = new TField("channel", (byte) 11, (short)11);
    public static final TField campaign_desc = new TField("campaign", (byte) 11, (short)12);
    public static final TField campaign_id_desc = new TField("campaignId", (byte) 11, (short)13);
    public static final TField adset_desc = new TField("adset", (byte) 11, (short)14);
    public static final TField adset_id_desc = new TField("adsetId", (byte) 11, (short)15);
    public static final TField ad_desc = new TField("ad", (byte) 11, (short)16);
    public static final TField ad_id_desc = new TField("adId", (byte) 11, (short)17);
    public static final TField ad_type_desc = new TField("adType", (byte) 11, (short)18);
    /**
     * Only afSub1 to afSub5 use ids 19 to 23. afSub6 to afSub9 use ids 45 to 48, so the numbered
     * family is split across two id ranges and code must not assume the numbers are contiguous.
     */
    public static final TField af_sub1_desc = new TField("afSub1", (byte) 11, (short)19);
    public static final TField af_sub2_desc = new TField("afSub2", (byte) 11, (short)20);
    public static final TField af_sub3_desc = new TField("afSub3", (byte) 11, (short)21);
    public static final TField af_sub4_desc = new TField("afSub4", (byte) 11, (short)22);
    public static final TField af_sub5_desc = new TField("afSub5", (byte) 11, (short)23);
    /**
     * The contributor fields take ids 24 to 29: the three media-source fields come first (24 to
     * 26), then the three campaign fields (27 to 29), so they are grouped by kind rather than
     * interleaved by number.
     */
    public static final TField contributor_media_source1_desc = new TField("contributorMediaSource1", (byte) 11, (short)24);
    public static final TField contributor_media_source2_desc = new TField("contributorMediaSource2", (byte) 11, (short)25);
    public static final TField contributor_media_source3_desc = new TField("contributorMediaSource3", (byte) 11, (short)26);
    public static final TField contributor_campaign1_desc = new TField("contributorCampaign1", (byte) 11, (short)27);
    public static final TField contributor_campaign2_desc = new TField("contributorCampaign2", (byte) 11, (short)28);
    public static final TField contributor_campaign3_desc = new TField("contributorCampaign3", (byte) 11, (short)29);
    /**
     * Ids 30 to 43 continue the default-requirement fields. Every one of them is written and read
     * under the same non-null rule as ids 1 to 29.
     */
    public static final TField country_code_desc = new TField("countryCode", (byte) 11, (short)30);
    public static final TField city_desc = new TField("city", (byte) 11, (short)31);
    public static final TField appsflyer_id_desc = new TField("appsflyerId", (byte) 11, (short)32);
    public static final TField android_id_desc = new TField("androidId", (byte) 11, (short)33);
    public static final TField advertising_id_desc = new TField("advertisingId", (byte) 11, (short)34);
    public static final TField idfa_desc = new TField("idfa", (byte) 11, (short)35);
    public static final TField idfv_desc = new TField("idfv", (byte) 11, (short)36);
    public static final TField platform_desc = new TField("platform", (byte) 11, (short)37);
    public static final TField os_version_desc = new TField("osVersion", (byte) 11, (short)38);
    public static final TField is_retargeting_desc = new TField("isRetargeting", (byte) 11, (short)39);
    public static final TField is_primary_attribution_desc = new TField("isPrimaryAttribution", (byte) 11, (short)40);
    public static final TField http_referrer_desc = new TField("httpReferrer", (byte) 11, (short)41);
    public static final TField original_url_desc = new TField("originalUrl", (byte) 11, (short)42);
    public static final TField deeplink_url_desc = new TField("deeplinkUrl", (byte) 11, (short)43);
    /**
     * Id 44 is the first field marked optional (requirement type 2) in metaDataMap. It sits
     * between deeplinkUrl (43) and afSub6 (45), and the positional constructor has no parameter
     * for it.
     */
    public static final TField cid_desc = new TField("cid", (byte) 11, (short)44);
    /**
     * Ids 45 to 57 are default-requirement fields again, so the optional ones appear at 44 and
     * then at 58 to 60, not as one block.
     */
    public static final TField af_sub6_desc = new TField("afSub6", (byte) 11, (short)45);
    public static final TField af_sub7_desc = new TField("afSub7", (byte) 11, (short)46);
    public static final TField af_sub8_desc = new TField("afSub8", (byte) 11, (short)47);
    public static final TField af_sub9_desc = new TField("afSub9", (byte) 11, (short)48);
    public static final TField attributed_touch_time_desc = new TField("attributedTouchTime", (byte) 11, (short)49);
    public static final TField af_prt_desc = new TField("afPrt", (byte) 11, (short)50);
    public static final TField af_site_id_desc = new TField("afSiteId", (byte) 11, (short)51);
    public static final TField wifi_desc = new TField("wifi", (byte) 11, (short)52);
    public static final TField carrier_desc = new TField("carrier", (byte) 11, (short)53);
    public static final TField sdk_version_desc = new TField("sdkVersion", (byte) 11, (short)54);
    public static final TField app_version_desc = new TField("appVersion", (byte) 11, (short)55);
    public static final TField user_agent_desc = new TField("userAgent", (byte) 11, (short)56);
    public static final TField gp_referrer_desc = new TField("gpReferrer", (byte) 11, (short)57);
    /**
     * Ids 58 to 60 are the other three optional fields. Together with id 44 they are the only
     * entries that toString omits when unset.
     */
    public static final TField install_time_selected_timezone_desc = new TField("installTimeSelectedTimezone", (byte) 11, (short)58);
    public static final TField event_time_selected_timezone_desc = new TField("eventTimeSelectedTimezone", (byte) 11, (short)59);
    /**
     * 60 is the highest id, and the tuple scheme's bit-vector width of 60 equals it. Adding a
     * field 61 would mean widening that width on both the write and read side, as well as adding a
     * case to the standard read switch.
     */
    public static final TField selected_timezone_desc = new TField("selectedTimezone", (byte) 11, (short)60);

    /**
     * Maps a scheme class to the factory that builds it. read and write look up
     * protocol.getScheme() here, so the protocol object alone decides which encoding is used.
     */
    public static final HashMap<Class<?>, SchemeFactory> schemes = new HashMap<>();
    static {
        // The standard entry is what tagged protocols such as binary and compact resolve to,
        // including the compact protocol created by readObject and writeObject.
        schemes.put(StandardScheme.class, new MVAppFlyerPushInfoStandardSchemeFactory());
        // TTupleProtocol reports TupleScheme, so this entry is reached when reading from or
        // writing to that protocol.
        schemes.put(TupleScheme.class, new MVAppFlyerPushInfoTupleSchemeFactory());
    }

    /**
     * All sixty fields are public Strings, and null means unset. Nothing checks their format, so
     * even fields named for times, amounts or flags hold whatever text was assigned or decoded.
     */
    public String installTime;
    public String eventTime;
    public String eventName;
    public String eventValue;
    /**
     * The revenue and cost fields are strings, so compareTo orders them by characters, not by
     * number. For example, "10" sorts before "9" because '1' (49) is less than '9' (57) at the
     * first position.
     */
    public String eventRevenue;
    public String eventRevenueCurrency;
    public String eventRevenueUsd;
    public String costValue;
    public String costCurrency;
    /**
     * Direct assignment to these public fields bypasses nothing: there are no setters, and the
     * has* methods read the field itself, so an assignment takes effect immediately for equals,
     * hashCode and encoding.
     */
    public String mediaSource;
    public String channel;
    public String campaign;
    public String campaignId;
    public String adset;
    public String adsetId;
    public String ad;
    public String adId;
    public String adType;
    /**
     * afSub1 to afSub5 are followed later by afSub6 to afSub9 at lines with ids 45 to 48. Code
     * that loops over the numbered family must handle both ranges.
     */
    public String afSub1;
    public String afSub2;
    public String afSub3;
    public String afSub4;
    public String afSub5;
    /**
     * The contributor fields are ordinary default-requirement strings. Setting one affects equals,
     * hashCode and ordering the same way as any other field.
     */
    public String contributorMediaSource1;
    public String contributorMediaSource2;
    public String contributorMediaSource3;
    public String contributorCampaign1;
    public String contributorCampaign2;
    public String contributorCampaign3;
    public String countryCode;
    public String city;
    /**
     * The identifier fields here are plain strings like the rest: no normalization happens, so two
     * values that differ only in letter case are unequal.
     */
    public String appsflyerId;
    public String androidId;
    public String advertisingId;
    public String idfa;
    public String idfv;
    public String platform;
    public String osVersion;
    /**
     * isRetargeting and isPrimaryAttribution are Strings, not booleans, so equals treats "true"
     * and "TRUE" as different values and compareTo orders "TRUE" before "true".
     */
    public String isRetargeting;
    public String isPrimaryAttribution;
    public String httpReferrer;
    public String originalUrl;
    public String deeplinkUrl;
    /**
     * cid is one of the four optional fields. The positional constructor never sets it, so it must
     * be assigned directly after construction if it is needed.
     */
    public String cid;
    /**
     * afSub6 to afSub9 carry ids 45 to 48 and tuple bits 44 to 47, one past cid's id and bit
     * respectively.
     */
    public String afSub6;
    public String afSub7;
    public String afSub8;
    public String afSub9;
    /**
     * attributedTouchTime through gpReferrer (ids 49 to 57) are the last default-requirement
     * fields, and the positional constructor ends with gpReferrer.
     */
    public String attributedTouchTime;
    public String afPrt;
    public String afSiteId;
    public String wifi;
    public String carrier;
    public String sdkVersion;
    public String appVersion;
    public String userAgent;
    public String gpReferrer;
    /**
     * The three timezone fields are optional and are never set by the positional constructor.
     * toString prints them only when they are non-null.
     */
    public String installTimeSelectedTimezone;
    public String eventTimeSelectedTimezone;
    public String selectedTimezone;

    /**
     * Binds each thrift id to the camelCase name used in the descriptors and the metadata. Lookups
     * go by id through findByThriftId or by that name through findByName.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Declaration order follows id order, and EnumMap and EnumSet iterate in this order, so
         * metaDataMap also lists fields by ascending id.
         */
        INSTALL_TIME((short)1, "installTime"),
        EVENT_TIME((short)2, "eventTime"),
        EVENT_NAME((short)3, "eventName"),
        EVENT_VALUE((short)4, "eventValue"),
        EVENT_REVENUE((short)5, "eventRevenue"),
        EVENT_REVENUE_CURRENCY((short)6, "eventRevenueCurrency"),
        EVENT_REVENUE_USD((short)7, "eventRevenueUsd"),
        COST_VALUE((short)8, "costValue"),
        COST_CURRENCY((short)9, "costCurrency"),
        MEDIA_SOURCE((short)10, "mediaSource"),
        CHANNEL((short)11, "channel"),
        CAMPAIGN((short)12, "campaign"),
        CAMPAIGN_ID((short)13, "campaignId"),
        ADSET((short)14, "adset"),
        ADSET_ID((short)15, "adsetId"),
        AD((short)16, "ad"),
        AD_ID((short)17, "adId"),
        AD_TYPE((short)18, "adType"),
        AF_SUB1((short)19, "afSub1"),
        AF_SUB2((short)20, "afSub2"),
        AF_SUB3((short)21, "afSub3"),
        AF_SUB4((short)22, "afSub4"),
        AF_SUB5((short)23, "afSub5"),
        CONTRIBUTOR_MEDIA_SOURCE1((short)24, "contributorMediaSource1"),
        CONTRIBUTOR_MEDIA_SOURCE2((short)25, "contributorMediaSource2"),
        CONTRIBUTOR_MEDIA_SOURCE3((short)26, "contributorMediaSource3"),
        CONTRIBUTOR_CAMPAIGN1((short)27, "contributorCampaign1"),
        CONTRIBUTOR_CAMPAIGN2((short)28, "contributorCampaign2"),
        CONTRIBUTOR_CAMPAIGN3((short)29, "contributorCampaign3"),
        COUNTRY_CODE((short)30, "countryCode"),
        CITY((short)31, "city"),
        APPSFLYER_ID((short)32, "appsflyerId"),
        ANDROID_ID((short)33, "androidId"),
        ADVERTISING_ID((short)34, "advertisingId"),
        IDFA((short)35, "idfa"),
        IDFV((short)36, "idfv"),
        PLATFORM((short)37, "platform"),
        OS_VERSION((short)38, "osVersion"),
        IS_RETARGETING((short)39, "isRetargeting"),
        IS_PRIMARY_ATTRIBUTION((short)40, "isPrimaryAttribution"),
        HTTP_REFERRER((short)41, "httpReferrer"),
        ORIGINAL_URL((short)42, "originalUrl"),
        DEEPLINK_URL((short)43, "deeplinkUrl"),
        CID((short)44, "cid"),
        AF_SUB6((short)45, "afSub6"),
        AF_SUB7((short)46, "afSub7"),
        AF_SUB8((short)47, "afSub8"),
        AF_SUB9((short)48, "afSub9"),
        ATTRIBUTED_TOUCH_TIME((short)49, "attributedTouchTime"),
        AF_PRT((short)50, "afPrt"),
        AF_SITE_ID((short)51, "afSiteId"),
        WIFI((short)52, "wifi"),
        CARRIER((short)53, "carrier"),
        SDK_VERSION((short)54, "sdkVersion"),
        APP_VERSION((short)55, "appVersion"),
        USER_AGENT((short)56, "userAgent"),
        GP_REFERRER((short)57, "gpReferrer"),
        INSTALL_TIME_SELECTED_TIMEZONE((short)58, "installTimeSelectedTimezone"),
        EVENT_TIME_SELECTED_TIMEZONE((short)59, "eventTimeSelectedTimezone"),
        SELECTED_TIMEZONE((short)60, "selectedTimezone");

        /**
         * Name index filled once in the static block below and never written afterwards, so
         * concurrent findByName calls only read it.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();

        static {
            // EnumSet.allOf walks the constants in declaration order. Every name is unique, so no
            // put overwrites an earlier entry and the map ends with exactly sixty keys.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Stored as short to match TField ids and the TFieldIdEnum contract.
         */
        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }


        /**
         * A switch gives constant-time lookup without a second index. Ids outside 1 to 60,
         * including 0 and negative values, fall through to the default case.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                // Each case returns the constant whose declared id equals the label. Adding a
                // field means adding both a constant and a case here, or findByThriftId will
                // return null for the new id.
                case 1: // INSTALL_TIME
                    return INSTALL_TIME;
                case 2: // EVENT_TIME
                    return EVENT_TIME;
                case 3: // EVENT_NAME
                    return EVENT_NAME;
                case 4: // EVENT_VALUE
                    return EVENT_VALUE;
                case 5: // EVENT_REVENUE
                    return EVENT_REVENUE;
                case 6: // EVENT_REVENUE_CURRENCY
                    return EVENT_REVENUE_CURRENCY;
                case 7: // EVENT_REVENUE_USD
                    return EVENT_REVENUE_USD;
                case 8: // COST_VALUE
                    return COST_VALUE;
                case 9: // COST_CURRENCY
                    return COST_CURRENCY;
                case 10: // MEDIA_SOURCE
                    return MEDIA_SOURCE;
                case 11: // CHANNEL
                    return CHANNEL;
                case 12: // CAMPAIGN
                    return CAMPAIGN;
                case 13: // CAMPAIGN_ID
                    return CAMPAIGN_ID;
                case 14: // ADSET
                    return ADSET;
                case 15: // ADSET_ID
                    return ADSET_ID;
                case 16: // AD
                    return AD;
                case 17: // AD_ID
                    return AD_ID;
                case 18: // AD_TYPE
                    return AD_TYPE;
                case 19: // AF_SUB1
                    return AF_SUB1;
                case 20: // AF_SUB2
                    return AF_SUB2;
                case 21: // AF_SUB3
                    return AF_SUB3;
                case 22: // AF_SUB4
                    return AF_SUB4;
                case 23: // AF_SUB5
                    return AF_SUB5;
                case 24: // CONTRIBUTOR_MEDIA_SOURCE1
                    return CONTRIBUTOR_MEDIA_SOURCE1;
                case 25: // CONTRIBUTOR_MEDIA_SOURCE2
                    return CONTRIBUTOR_MEDIA_SOURCE2;
                case 26: // CONTRIBUTOR_MEDIA_SOURCE3
                    return CONTRIBUTOR_MEDIA_SOURCE3;
                case 27: // CONTRIBUTOR_CAMPAIGN1
                    return CONTRIBUTOR_CAMPAIGN1;
                case 28: // CONTRIBUTOR_CAMPAIGN2
                    return CONTRIBUTOR_CAMPAIGN2;
                case 29: // CONTRIBUTOR_CAMPAIGN3
                    return CONTRIBUTOR_CAMPAIGN3;
                // Id 30 resolves to COUNTRY_CODE. The labels continue without gaps up to 60,
                // matching the descriptor ids.
                case 30: // COUNTRY_CODE
                    return COUNTRY_CODE;
                case 31: // CITY
                    return CITY;
                case 32: // APPSFLYER_ID
                    return APPSFLYER_ID;
                case 33: // ANDROID_ID
                    return ANDROID_ID;
                case 34: // ADVERTISING_ID
                    return ADVERTISING_ID;
                case 35: // IDFA
                    return IDFA;
                case 36: // IDFV
                    return IDFV;
                case 37: // PLATFORM
                    return PLATFORM;
                case 38: // OS_VERSION
                    return OS_VERSION;
                case 39: // IS_RETARGETING
                    return IS_RETARGETING;
                case 40: // IS_PRIMARY_ATTRIBUTION
                    return IS_PRIMARY_ATTRIBUTION;
                case 41: // HTTP_REFERRER
                    return HTTP_REFERRER;
                case 42: // ORIGINAL_URL
                    return ORIGINAL_URL;
                case 43: // DEEPLINK_URL
                    return DEEPLINK_URL;
                case 44: // CID
                    return CID;
                case 45: // AF_SUB6
                    return AF_SUB6;
                case 46: // AF_SUB7
                    return AF_SUB7;
                case 47: // AF_SUB8
                    return AF_SUB8;
                case 48: // AF_SUB9
                    return AF_SUB9;
                case 49: // ATTRIBUTED_TOUCH_TIME
                    return ATTRIBUTED_TOUCH_TIME;
                case 50: // AF_PRT
                    return AF_PRT;
                case 51: // AF_SITE_ID
                    return AF_SITE_ID;
                case 52: // WIFI
                    return WIFI;
                case 53: // CARRIER
                    return CARRIER;
                case 54: // SDK_VERSION
                    return SDK_VERSION;
                case 55: // APP_VERSION
                    return APP_VERSION;
                case 56: // USER_AGENT
                    return USER_AGENT;
                case 57: // GP_REFERRER
                    return GP_REFERRER;
                case 58: // INSTALL_TIME_SELECTED_TIMEZONE
                    return INSTALL_TIME_SELECTED_TIMEZONE;
                case 59: // EVENT_TIME_SELECTED_TIMEZONE
                    return EVENT_TIME_SELECTED_TIMEZONE;
                case 60: // SELECTED_TIMEZONE
                    return SELECTED_TIMEZONE;
                // Unknown ids return null rather than throwing. Callers that cannot continue
                // without a field use findByThriftIdOrThrow instead.
                default:
                    return null;
            }
        }

        /**
         * Turns the null result of findByThriftId into an exception. For example, fieldId 61
         * raises IllegalArgumentException with the message "Field 61 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            // Only the null case throws; every id from 1 to 60 returns its constant unchanged.
            if (fields == null)
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Matches the camelCase wire name exactly. For example, "countryCode" finds COUNTRY_CODE,
         * while "COUNTRY_CODE" or "country_code" return null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        /**
         * Returns the same name string the descriptors use, so a name from here can be passed back
         * to findByName to get the same constant.
         */
        public String getFieldName() {
            return _fieldName;
        }
    }

    // optional
    private _Fields optionals[] = {
            _Fields.CID,
            _Fields.INSTALL_TIME_SELECTED_TIMEZONE,
            _Fields.EVENT_TIME_SELECTED_TIMEZONE,
            _Fields.SELECTED_TIMEZONE
    };

    /**
     * Per-field metadata keyed by _Fields. It is read-only once built and is also registered under
     * this class with FieldMetaData.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // EnumMap keeps its keys in enum declaration order, so iterating metaDataMap visits fields
        // by ascending id whatever order the puts use.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        // Requirement byte 3 is Thrift's DEFAULT requirement and value type 11 is STRING. The
        // false flag marks the value as text rather than binary.
        tmpMap.put(_Fields.INSTALL_TIME, new FieldMetaData("installTime", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.EVENT_TIME, new FieldMetaData("eventTime", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.EVENT_NAME, new FieldMetaData("eventName", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.EVENT_VALUE, new FieldMetaData("eventValue", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.EVENT_REVENUE, new FieldMetaData("eventRevenue", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.EVENT_REVENUE_CURRENCY, new FieldMetaData("eventRevenueCurrency", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.EVENT_REVENUE_USD, new FieldMetaData("eventRevenueUsd", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.COST_VALUE, new FieldMetaData("costValue", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.COST_CURRENCY, new FieldMetaData("costCurrency", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.MEDIA_SOURCE, new FieldMetaData("mediaSource", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CHANNEL, new FieldMetaData("channel", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CAMPAIGN, new FieldMetaData("campaign", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CAMPAIGN_ID, new FieldMetaData("campaignId", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ADSET, new FieldMetaData("adset", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ADSET_ID, new FieldMetaData("adsetId", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.AD, new FieldMetaData("ad", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.AD_ID, new FieldMetaData("adId", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.AD_TYPE, new FieldMetaData("adType", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        // The afSub entries carry the same DEFAULT requirement and STRING type as their
        // neighbours. Only the four optional fields differ in this map.
        tmpMap.put(_Fields.AF_SUB1, new FieldMetaData("afSub1", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.AF_SUB2, new FieldMetaData("afSub2", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.AF_SUB3, new FieldMetaData("afSub3", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.AF_SUB4, new FieldMetaData("afSub4", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.AF_SUB5, new FieldMetaData("afSub5", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CONTRIBUTOR_MEDIA_SOURCE1, new FieldMetaData("contributorMediaSource1", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CONTRIBUTOR_MEDIA_SOURCE2, new FieldMetaData("contributorMediaSource2", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CONTRIBUTOR_MEDIA_SOURCE3, new FieldMetaData("contributorMediaSource3", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CONTRIBUTOR_CAMPAIGN1, new FieldMetaData("contributorCampaign1", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CONTRIBUTOR_CAMPAIGN2, new FieldMetaData("contributorCampaign2", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CONTRIBUTOR_CAMPAIGN3, new FieldMetaData("contributorCampaign3", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.COUNTRY_CODE, new FieldMetaData("countryCode", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CITY, new FieldMetaData("city", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.APPSFLYER_ID, new FieldMetaData("appsflyerId", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ANDROID_ID, new FieldMetaData("androidId", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ADVERTISING_ID, new FieldMetaData("advertisingId", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.IDFA, new FieldMetaData("idfa", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.IDFV, new FieldMetaData("idfv", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.PLATFORM, new FieldMetaData("platform", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.OS_VERSION, new FieldMetaData("osVersion", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.IS_RETARGETING, new FieldMetaData("isRetargeting", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.IS_PRIMARY_ATTRIBUTION, new FieldMetaData("isPrimaryAttribution", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.HTTP_REFERRER, new FieldMetaData("httpReferrer", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ORIGINAL_URL, new FieldMetaData("originalUrl", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.DEEPLINK_URL, new FieldMetaData("deeplinkUrl", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        // cid uses requirement byte 2, Thrift's OPTIONAL, which is why toString, the standard
        // write and the field list treat it as optional.
        tmpMap.put(_Fields.CID, new FieldMetaData("cid", (byte) 2,
                new FieldValueMetaData((byte) 11, false)));
        // Back to DEFAULT (byte 3) from afSub6 on; only ids 44 and 58 to 60 use byte 2.
        tmpMap.put(_Fields.AF_SUB6, new FieldMetaData("afSub6", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.AF_SUB7, new FieldMetaData("afSub7", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.AF_SUB8, new FieldMetaData("afSub8", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.AF_SUB9, new FieldMetaData("afSub9", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.ATTRIBUTED_TOUCH_TIME, new FieldMetaData("attributedTouchTime", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.AF_PRT, new FieldMetaData("afPrt", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.AF_SITE_ID, new FieldMetaData("afSiteId", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.WIFI, new FieldMetaData("wifi", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.CARRIER, new FieldMetaData("carrier", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.SDK_VERSION, new FieldMetaData("sdkVersion", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.APP_VERSION, new FieldMetaData("appVersion", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.USER_AGENT, new FieldMetaData("userAgent", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.GP_REFERRER, new FieldMetaData("gpReferrer", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        // The three timezone entries are OPTIONAL (byte 2). Together with cid they make four
        // optional fields out of sixty.
        tmpMap.put(_Fields.INSTALL_TIME_SELECTED_TIMEZONE, new FieldMetaData("installTimeSelectedTimezone", (byte) 2,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.EVENT_TIME_SELECTED_TIMEZONE, new FieldMetaData("eventTimeSelectedTimezone", (byte) 2,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.SELECTED_TIMEZONE, new FieldMetaData("selectedTimezone", (byte) 2,
                new FieldValueMetaData((byte) 11, false)));
        // Wrapping the map in unmodifiableMap stops callers from changing the shared metadata
        // through this public static field.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registration lets FieldMetaData.getStructMetaDataMap(MVAppFlyerPushInfo.class) return
        // this map. It runs once, when the class is first initialized.
        FieldMetaData.addStructMetaDataMap(MVAppFlyerPushInfo.class, metaDataMap);
    }

    /**
     * Leaves every field null, which means unset. The positional constructor calls it through
     * this(), and read fills fields in from this empty starting state.
     */
    public MVAppFlyerPushInfo(){
    }

    /**
     * Takes 56 positional Strings in field-id order, skipping cid (44) and the three timezone
     * fields (58 to 60), which stay null. Every parameter is a String, so swapping two arguments
     * still compiles; call sites must follow this exact order.
     */
    public MVAppFlyerPushInfo(
            String installTime,
            String eventTime,
            String eventName,
            String eventValue,
            String eventRevenue,
            String eventRevenueCurrency,
            String eventRevenueUsd,
            String costValue,
            String costCurrency,
            String mediaSource,
            String channel,
            String campaign,
            String campaignId,
            String adset,
            String adsetId,
            String ad,
            String adId,
            String adType,
            String afSub1,
            String afSub2,
            String afSub3,
            String afSub4,
            String afSub5,
            String contributorMediaSource1,
            String contributorMediaSource2,
            String contributorMediaSource3,
            String contributorCampaign1,
            String contributorCampaign2,
            String contributorCampaign3,
            String countryCode,
            String city,
            String appsflyerId,
            String androidId,
            String advertisingId,
            String idfa,
            String idfv,
            String platform,
            String osVersion,
            String isRetargeting,
            String isPrimaryAttribution,
            String httpReferrer,
            String originalUrl,
            String deeplinkUrl,
            String afSub6,
            String afSub7,
            String afSub8,
            String afSub9,
            String attributedTouchTime,
            String afPrt,
            String afSiteId,
            String wifi,
            String carrier,
            String sdkVersion,
            String appVersion,
            String userAgent,
            String gpReferrer)
    {
        // Runs the no-argument constructor first. It sets nothing, so every field not assigned
        // below remains null.
        this();
        // Arguments are stored as given. A null argument simply leaves that field unset, and it
        // will be skipped on the wire.
        this.installTime = installTime;
        this.eventTime = eventTime;
        this.eventName = eventName;
        this.eventValue = eventValue;
        this.eventRevenue = eventRevenue;
        this.eventRevenueCurrency = eventRevenueCurrency;
        this.eventRevenueUsd = eventRevenueUsd;
        this.costValue = costValue;
        this.costCurrency = costCurrency;
        this.mediaSource = mediaSource;
        this.channel = channel;
        this.campaign = campaign;
        this.campaignId = campaignId;
        this.adset = adset;
        this.adsetId = adsetId;
        this.ad = ad;
        this.adId = adId;
        this.adType = adType;
        // afSub1 to afSub5 are the 19th to 23rd parameters, matching ids 19 to 23.
        this.afSub1 = afSub1;
        this.afSub2 = afSub2;
        this.afSub3 = afSub3;
        this.afSub4 = afSub4;
        this.afSub5 = afSub5;
        this.contributorMediaSource1 = contributorMediaSource1;
        this.contributorMediaSource2 = contributorMediaSource2;
        this.contributorMediaSource3 = contributorMediaSource3;
        this.contributorCampaign1 = contributorCampaign1;
        this.contributorCampaign2 = contributorCampaign2;
        this.contributorCampaign3 = contributorCampaign3;
        this.countryCode = countryCode;
        this.city = city;
        this.appsflyerId = appsflyerId;
        this.androidId = androidId;
        this.advertisingId = advertisingId;
        this.idfa = idfa;
        this.idfv = idfv;
        this.platform = platform;
        this.osVersion = osVersion;
        this.isRetargeting = isRetargeting;
        this.isPrimaryAttribution = isPrimaryAttribution;
        this.httpReferrer = httpReferrer;
        this.originalUrl = originalUrl;
        // deeplinkUrl (id 43) is the 43rd parameter. The next parameter is afSub6 (id 45), because
        // there is no parameter for cid.
        this.deeplinkUrl = deeplinkUrl;
        // From here on, the parameter position is one less than the field id, e.g. afSub6 is
        // parameter 44 for id 45.
        this.afSub6 = afSub6;
        this.afSub7 = afSub7;
        this.afSub8 = afSub8;
        this.afSub9 = afSub9;
        this.attributedTouchTime = attributedTouchTime;
        this.afPrt = afPrt;
        this.afSiteId = afSiteId;
        this.wifi = wifi;
        this.carrier = carrier;
        this.sdkVersion = sdkVersion;
        this.appVersion = appVersion;
        this.userAgent = userAgent;
        // gpReferrer (id 57) is the last parameter, at position 56. Ids 58 to 60 are never set
        // here.
        this.gpReferrer = gpReferrer;
    }


    /**
     * Copies every field that is set on other. Strings are immutable, so sharing the references
     * gives an independent copy. A null other throws NullPointerException at the first has* call.
     */
    public MVAppFlyerPushInfo(MVAppFlyerPushInfo other) {
        // A field that is unset on other is skipped and stays null here, so the result matches
        // other field for field.
        if (other.hasInstallTime()) {
            this.installTime = other.installTime;
        }
        if (other.hasEventTime()) {
            this.eventTime = other.eventTime;
        }
        if (other.hasEventName()) {
            this.eventName = other.eventName;
        }
        if (other.hasEventValue()) {
            this.eventValue = other.eventValue;
        }
        if (other.hasEventRevenue()) {
            this.eventRevenue = other.eventRevenue;
        }
        if (other.hasEventRevenueCurrency()) {
            this.eventRevenueCurrency = other.eventRevenueCurrency;
        }
        if (other.hasEventRevenueUsd()) {
            this.eventRevenueUsd = other.eventRevenueUsd;
        }
        if (other.hasCostValue()) {
            this.costValue = other.costValue;
        }
        if (other.hasCostCurrency()) {
            this.costCurrency = other.costCurrency;
        }
        if (other.hasMediaSource()) {
            this.mediaSource = other.mediaSource;
        }
        if (other.hasChannel()) {
            this.channel = other.channel;
        }
        if (other.hasCampaign()) {
            this.campaign = other.campaign;
        }
        if (other.hasCampaignId()) {
            this.campaignId = other.campaignId;
        }
        if (other.hasAdset()) {
            this.adset = other.adset;
        }
        if (other.hasAdsetId()) {
            this.adsetId = other.adsetId;
        }
        if (other.hasAd()) {
            this.ad = other.ad;
        }
        if (other.hasAdId()) {
            this.adId = other.adId;
        }
        if (other.hasAdType()) {
            this.adType = other.adType;
        }
        // afSub1 is copied with the same null test as every other field; no field is treated
        // specially here.
        if (other.hasAfSub1()) {
            this.afSub1 = other.afSub1;
        }
        if (other.hasAfSub2()) {
            this.afSub2 = other.afSub2;
        }
        if (other.hasAfSub3()) {
            this.afSub3 = other.afSub3;
        }
        if (other.hasAfSub4()) {
            this.afSub4 = other.afSub4;
        }
        if (other.hasAfSub5()) {
            this.afSub5 = other.afSub5;
        }
        if (other.hasContributorMediaSource1()) {
            this.contributorMediaSource1 = other.contributorMediaSource1;
        }
        if (other.hasContributorMediaSource2()) {
            this.contributorMediaSource2 = other.contributorMediaSource2;
        }
        if (other.hasContributorMediaSource3()) {
            this.contributorMediaSource3 = other.contributorMediaSource3;
        }
        if (other.hasContributorCampaign1()) {
            this.contributorCampaign1 = other.contributorCampaign1;
        }
        if (other.hasContributorCampaign2()) {
            this.contributorCampaign2 = other.contributorCampaign2;
        }
        if (other.hasContributorCampaign3()) {
            this.contributorCampaign3 = other.contributorCampaign3;
        }
        if (other.hasCountryCode()) {
            this.countryCode = other.countryCode;
        }
        if (other.hasCity()) {
            this.city = other.city;
        }
        if (other.hasAppsflyerId()) {
            this.appsflyerId = other.appsflyerId;
        }
        if (other.hasAndroidId()) {
            this.androidId = other.androidId;
        }
        if (other.hasAdvertisingId()) {
            this.advertisingId = other.advertisingId;
        }
        if (other.hasIdfa()) {
            this.idfa = other.idfa;
        }
        if (other.hasIdfv()) {
            this.idfv = other.idfv;
        }
        if (other.hasPlatform()) {
            this.platform = other.platform;
        }
        if (other.hasOsVersion()) {
            this.osVersion = other.osVersion;
        }
        if (other.hasIsRetargeting()) {
            this.isRetargeting = other.isRetargeting;
        }
        if (other.hasIsPrimaryAttribution()) {
            this.isPrimaryAttribution = other.isPrimaryAttribution;
        }
        if (other.hasHttpReferrer()) {
            this.httpReferrer = other.httpReferrer;
        }
        if (other.hasOriginalUrl()) {
            this.originalUrl = other.originalUrl;
        }
        if (other.hasDeeplinkUrl()) {
            this.deeplinkUrl = other.deeplinkUrl;
        }
        // cid is optional, but it is copied by the same non-null rule as the others, so a copy
        // keeps it whenever the source had it.
        if (other.hasCid()) {
            this.cid = other.cid;
        }
        // From afSub6 on, fields are copied in ascending id order again; copy order does not
        // affect the result.
        if (other.hasAfSub6()) {
            this.afSub6 = other.afSub6;
        }
        if (other.hasAfSub7()) {
            this.afSub7 = other.afSub7;
        }
        if (other.hasAfSub8()) {
            this.afSub8 = other.afSub8;
        }
        if (other.hasAfSub9()) {
            this.afSub9 = other.afSub9;
        }
        if (other.hasAttributedTouchTime()) {
            this.attributedTouchTime = other.attributedTouchTime;
        }
        if (other.hasAfPrt()) {
            this.afPrt = other.afPrt;
        }
        if (other.hasAfSiteId()) {
            this.afSiteId = other.afSiteId;
        }
        if (other.hasWifi()) {
            this.wifi = other.wifi;
        }
        if (other.hasCarrier()) {
            this.carrier = other.carrier;
        }
        if (other.hasSdkVersion()) {
            this.sdkVersion = other.sdkVersion;
        }
        if (other.hasAppVersion()) {
            this.appVersion = other.appVersion;
        }
        if (other.hasUserAgent()) {
            this.userAgent = other.userAgent;
        }
        if (other.hasGpReferrer()) {
            this.gpReferrer = other.gpReferrer;
        }
        // The optional timezone fields follow the same rule; nothing distinguishes them here.
        if (other.hasInstallTimeSelectedTimezone()) {
            this.installTimeSelectedTimezone = other.installTimeSelectedTimezone;
        }
        if (other.hasEventTimeSelectedTimezone()) {
            this.eventTimeSelectedTimezone = other.eventTimeSelectedTimezone;
        }
        if (other.hasSelectedTimezone()) {
            this.selectedTimezone = other.selectedTimezone;
        }
    }

    @Override
    public final TBase deepCopy() {
        // Goes through the copy constructor, so the copy shares String references with this
        // instance and is equal to it by equals.
        return new MVAppFlyerPushInfo(this);
    }

    /** Returns true if field installTime is set (has been assigned a value) and false otherwise */
    public final boolean hasInstallTime() {
        // An empty string still counts as set, because only null counts as absent. "" is therefore
        // written on the wire and makes equals differ from a null field.
        return this.installTime != null;
    }

    /** Returns true if field eventTime is set (has been assigned a value) and false otherwise */
    public final boolean hasEventTime() {
        return this.eventTime != null;
    }

    /** Returns true if field eventName is set (has been assigned a value) and false otherwise */
    public final boolean hasEventName() {
        return this.eventName != null;
    }

    /** Returns true if field eventValue is set (has been assigned a value) and false otherwise */
    public final boolean hasEventValue() {
        return this.eventValue != null;
    }

    /** Returns true if field eventRevenue is set (has been assigned a value) and false otherwise */
    public final boolean hasEventRevenue() {
        return this.eventRevenue != null;
    }

    /** Returns true if field eventRevenueCurrency is set (has been assigned a value) and false otherwise */
    public final boolean hasEventRevenueCurrency() {
        return this.eventRevenueCurrency != null;
    }

    /** Returns true if field eventRevenueUsd is set (has been assigned a value) and false otherwise */
    public final boolean hasEventRevenueUsd() {
        return this.eventRevenueUsd != null;
    }

    /** Returns true if field costValue is set (has been assigned a value) and false otherwise */
    public final boolean hasCostValue() {
        return this.costValue != null;
    }

    /** Returns true if field costCurrency is set (has been assigned a value) and false otherwise */
    public final boolean hasCostCurrency() {
        return this.costCurrency != null;
    }

    /** Returns true if field mediaSource is set (has been assigned a value) and false otherwise */
    public final boolean hasMediaSource() {
        return this.mediaSource != null;
    }

    /** Returns true if field channel is set (has been assigned a value) and false otherwise */
    public final boolean hasChannel() {
        return this.channel != null;
    }

    /** Returns true if field campaign is set (has been assigned a value) and false otherwise */
    public final boolean hasCampaign() {
        return this.campaign != null;
    }

    /** Returns true if field campaignId is set (has been assigned a value) and false otherwise */
    public final boolean hasCampaignId() {
        return this.campaignId != null;
    }

    /** Returns true if field adset is set (has been assigned a value) and false otherwise */
    public final boolean hasAdset() {
        return this.adset != null;
    }

    /** Returns true if field adsetId is set (has been assigned a value) and false otherwise */
    public final boolean hasAdsetId() {
        return this.adsetId != null;
    }

    /** Returns true if field ad is set (has been assigned a value) and false otherwise */
    public final boolean hasAd() {
        return this.ad != null;
    }

    /** Returns true if field adId is set (has been assigned a value) and false otherwise */
    public final boolean hasAdId() {
        return this.adId != null;
    }

    /** Returns true if field adType is set (has been assigned a value) and false otherwise */
    public final boolean hasAdType() {
        return this.adType != null;
    }

    /** Returns true if field afSub1 is set (has been assigned a value) and false otherwise */
    public final boolean hasAfSub1() {
        // afSub1's presence maps to tuple bit 18 and standard id 19.
        return this.afSub1 != null;
    }

    /** Returns true if field afSub2 is set (has been assigned a value) and false otherwise */
    public final boolean hasAfSub2() {
        return this.afSub2 != null;
    }

    /** Returns true if field afSub3 is set (has been assigned a value) and false otherwise */
    public final boolean hasAfSub3() {
        return this.afSub3 != null;
    }

    /** Returns true if field afSub4 is set (has been assigned a value) and false otherwise */
    public final boolean hasAfSub4() {
        return this.afSub4 != null;
    }

    /** Returns true if field afSub5 is set (has been assigned a value) and false otherwise */
    public final boolean hasAfSub5() {
        return this.afSub5 != null;
    }

    /** Returns true if field contributorMediaSource1 is set (has been assigned a value) and false otherwise */
    public final boolean hasContributorMediaSource1() {
        return this.contributorMediaSource1 != null;
    }

    /** Returns true if field contributorMediaSource2 is set (has been assigned a value) and false otherwise */
    public final boolean hasContributorMediaSource2() {
        return this.contributorMediaSource2 != null;
    }

    /** Returns true if field contributorMediaSource3 is set (has been assigned a value) and false otherwise */
    public final boolean hasContributorMediaSource3() {
        return this.contributorMediaSource3 != null;
    }

    /** Returns true if field contributorCampaign1 is set (has been assigned a value) and false otherwise */
    public final boolean hasContributorCampaign1() {
        return this.contributorCampaign1 != null;
    }

    /** Returns true if field contributorCampaign2 is set (has been assigned a value) and false otherwise */
    public final boolean hasContributorCampaign2() {
        return this.contributorCampaign2 != null;
    }

    /** Returns true if field contributorCampaign3 is set (has been assigned a value) and false otherwise */
    public final boolean hasContributorCampaign3() {
        return this.contributorCampaign3 != null;
    }

    /** Returns true if field countryCode is set (has been assigned a value) and false otherwise */
    public final boolean hasCountryCode() {
        return this.countryCode != null;
    }

    /** Returns true if field city is set (has been assigned a value) and false otherwise */
    public final boolean hasCity() {
        return this.city != null;
    }

    /** Returns true if field appsflyerId is set (has been assigned a value) and false otherwise */
    public final boolean hasAppsflyerId() {
        return this.appsflyerId != null;
    }

    /** Returns true if field androidId is set (has been assigned a value) and false otherwise */
    public final boolean hasAndroidId() {
        return this.androidId != null;
    }

    /** Returns true if field advertisingId is set (has been assigned a value) and false otherwise */
    public final boolean hasAdvertisingId() {
        return this.advertisingId != null;
    }

    /** Returns true if field idfa is set (has been assigned a value) and false otherwise */
    public final boolean hasIdfa() {
        return this.idfa != null;
    }

    /** Returns true if field idfv is set (has been assigned a value) and false otherwise */
    public final boolean hasIdfv() {
        return this.idfv != null;
    }

    /** Returns true if field platform is set (has been assigned a value) and false otherwise */
    public final boolean hasPlatform() {
        return this.platform != null;
    }

    /** Returns true if field osVersion is set (has been assigned a value) and false otherwise */
    public final boolean hasOsVersion() {
        return this.osVersion != null;
    }

    /** Returns true if field isRetargeting is set (has been assigned a value) and false otherwise */
    public final boolean hasIsRetargeting() {
        return this.isRetargeting != null;
    }

    /** Returns true if field isPrimaryAttribution is set (has been assigned a value) and false otherwise */
    public final boolean hasIsPrimaryAttribution() {
        return this.isPrimaryAttribution != null;
    }

    /** Returns true if field httpReferrer is set (has been assigned a value) and false otherwise */
    public final boolean hasHttpReferrer() {
        return this.httpReferrer != null;
    }

    /** Returns true if field originalUrl is set (has been assigned a value) and false otherwise */
    public final boolean hasOriginalUrl() {
        return this.originalUrl != null;
    }

    /** Returns true if field deeplinkUrl is set (has been assigned a value) and false otherwise */
    public final boolean hasDeeplinkUrl() {
        return this.deeplinkUrl != null;
    }

    /** Returns true if field cid is set (has been assigned a value) and false otherwise */
    public final boolean hasCid() {
        // cid uses the same null test as every other field; its optional label in metaDataMap does
        // not change the presence rule.
        return this.cid != null;
    }

    /** Returns true if field afSub6 is set (has been assigned a value) and false otherwise */
    public final boolean hasAfSub6() {
        // afSub6's presence maps to tuple bit 44 and standard id 45, one step past cid.
        return this.afSub6 != null;
    }

    /** Returns true if field afSub7 is set (has been assigned a value) and false otherwise */
    public final boolean hasAfSub7() {
        return this.afSub7 != null;
    }

    /** Returns true if field afSub8 is set (has been assigned a value) and false otherwise */
    public final boolean hasAfSub8() {
        return this.afSub8 != null;
    }

    /** Returns true if field afSub9 is set (has been assigned a value) and false otherwise */
    public final boolean hasAfSub9() {
        return this.afSub9 != null;
    }

    /** Returns true if field attributedTouchTime is set (has been assigned a value) and false otherwise */
    public final boolean hasAttributedTouchTime() {
        return this.attributedTouchTime != null;
    }

    /** Returns true if field afPrt is set (has been assigned a value) and false otherwise */
    public final boolean hasAfPrt() {
        return this.afPrt != null;
    }

    /** Returns true if field afSiteId is set (has been assigned a value) and false otherwise */
    public final boolean hasAfSiteId() {
        return this.afSiteId != null;
    }

    /** Returns true if field wifi is set (has been assigned a value) and false otherwise */
    public final boolean hasWifi() {
        return this.wifi != null;
    }

    /** Returns true if field carrier is set (has been assigned a value) and false otherwise */
    public final boolean hasCarrier() {
        return this.carrier != null;
    }

    /** Returns true if field sdkVersion is set (has been assigned a value) and false otherwise */
    public final boolean hasSdkVersion() {
        return this.sdkVersion != null;
    }

    /** Returns true if field appVersion is set (has been assigned a value) and false otherwise */
    public final boolean hasAppVersion() {
        return this.appVersion != null;
    }

    /** Returns true if field userAgent is set (has been assigned a value) and false otherwise */
    public final boolean hasUserAgent() {
        return this.userAgent != null;
    }

    /** Returns true if field gpReferrer is set (has been assigned a value) and false otherwise */
    public final boolean hasGpReferrer() {
        return this.gpReferrer != null;
    }

    /** Returns true if field installTimeSelectedTimezone is set (has been assigned a value) and false otherwise */
    public final boolean hasInstallTimeSelectedTimezone() {
        // toString and the standard write consult this test before including the optional
        // installTimeSelectedTimezone.
        return this.installTimeSelectedTimezone != null;
    }

    /** Returns true if field eventTimeSelectedTimezone is set (has been assigned a value) and false otherwise */
    public final boolean hasEventTimeSelectedTimezone() {
        return this.eventTimeSelectedTimezone != null;
    }

    /** Returns true if field selectedTimezone is set (has been assigned a value) and false otherwise */
    public final boolean hasSelectedTimezone() {
        // selectedTimezone is the last presence check and maps to tuple bit 59, the top bit of the
        // 60-bit mask.
        return this.selectedTimezone != null;
    }

    /**
     * Walks the sixty fields in id order and returns false at the first difference. A field set on
     * one side but not the other counts as a difference. The method is final, so subclasses cannot
     * change the rule.
     */
    @Override
    public final boolean equals(Object o) {
        // null is never equal. The instanceof check below would also reject null, so this is only
        // an early exit.
        if (o == null) {
            return false;
        }
        // Objects of any other type are unequal; no exception is thrown for them.
        if (!(o instanceof MVAppFlyerPushInfo)) {
            return false;
        }
        // The cast cannot fail here because instanceof has just passed.
        MVAppFlyerPushInfo that = (MVAppFlyerPushInfo) o;

        // The true && prefix does not change the value; each flag is just the has* result for that
        // side.
        boolean this_present_install_time = true && this.hasInstallTime();
        boolean that_present_install_time = true && that.hasInstallTime();
        // When neither side has the field, the block is skipped, so two unset fields count as
        // equal.
        if (this_present_install_time || that_present_install_time) {
            // Exactly one side set returns false. For example, this.installTime = "x" with
            // that.installTime = null gives false here.
            if (!(this_present_install_time && that_present_install_time)) {
                return false;
            }
            // When both sides are set, String.equals compares case-sensitively and character by
            // character, so "US" and "us" differ.
            if (!this.installTime.equals(that.installTime)) {
                return false;
            }
        }

        boolean this_present_event_time = true && this.hasEventTime();
        boolean that_present_event_time = true && that.hasEventTime();
        if (this_present_event_time || that_present_event_time) {
            if (!(this_present_event_time && that_present_event_time)) {
                return false;
            }
            if (!this.eventTime.equals(that.eventTime)) {
                return false;
            }
        }

        boolean this_present_event_name = true && this.hasEventName();
        boolean that_present_event_name = true && that.hasEventName();
        if (this_present_event_name || that_present_event_name) {
            if (!(this_present_event_name && that_present_event_name)) {
                return false;
            }
            if (!this.eventName.equals(that.eventName)) {
                return false;
            }
        }

        boolean this_present_event_value = true && this.hasEventValue();
        boolean that_present_event_value = true && that.hasEventValue();
        if (this_present_event_value || that_present_event_value) {
            if (!(this_present_event_value && that_present_event_value)) {
                return false;
            }
            if (!this.eventValue.equals(that.eventValue)) {
                return false;
            }
        }

        boolean this_present_event_revenue = true && this.hasEventRevenue();
        boolean that_present_event_revenue = true && that.hasEventRevenue();
        if (this_present_event_revenue || that_present_event_revenue) {
            if (!(this_present_event_revenue && that_present_event_revenue)) {
                return false;
            }
            if (!this.eventRevenue.equals(that.eventRevenue)) {
                return false;
            }
        }

        boolean this_present_event_revenue_currency = true && this.hasEventRevenueCurrency();
        boolean that_present_event_revenue_currency = true && that.hasEventRevenueCurrency();
        if (this_present_event_revenue_currency || that_present_event_revenue_currency) {
            if (!(this_present_event_revenue_currency && that_present_event_revenue_currency)) {
                return false;
            }
            if (!this.eventRevenueCurrency.equals(that.eventRevenueCurrency)) {
                return false;
            }
        }

        boolean this_present_event_revenue_usd = true && this.hasEventRevenueUsd();
        boolean that_present_event_revenue_usd = true && that.hasEventRevenueUsd();
        if (this_present_event_revenue_usd || that_present_event_revenue_usd) {
            if (!(this_present_event_revenue_usd && that_present_event_revenue_usd)) {
                return false;
            }
            if (!this.eventRevenueUsd.equals(that.eventRevenueUsd)) {
                return false;
            }
        }

        boolean this_present_cost_value = true && this.hasCostValue();
        boolean that_present_cost_value = true && that.hasCostValue();
        if (this_present_cost_value || that_present_cost_value) {
            if (!(this_present_cost_value && that_present_cost_value)) {
                return false;
            }
            if (!this.costValue.equals(that.costValue)) {
                return false;
            }
        }

        boolean this_present_cost_currency = true && this.hasCostCurrency();
        boolean that_present_cost_currency = true && that.hasCostCurrency();
        if (this_present_cost_currency || that_present_cost_currency) {
            if (!(this_present_cost_currency && that_present_cost_currency)) {
                return false;
            }
            if (!this.costCurrency.equals(that.costCurrency)) {
                return false;
            }
        }

        boolean this_present_media_source = true && this.hasMediaSource();
        boolean that_present_media_source = true && that.hasMediaSource();
        if (this_present_media_source || that_present_media_source) {
            if (!(this_present_media_source && that_present_media_source)) {
                return false;
            }
            if (!this.mediaSource.equals(that.mediaSource)) {
                return false;
            }
        }

        boolean this_present_channel = true && this.hasChannel();
        boolean that_present_channel = true && that.hasChannel();
        if (this_present_channel || that_present_channel) {
            if (!(this_present_channel && that_present_channel)) {
                return false;
            }
            if (!this.channel.equals(that.channel)) {
                return false;
            }
        }

        boolean this_present_campaign = true && this.hasCampaign();
        boolean that_present_campaign = true && that.hasCampaign();
        if (this_present_campaign || that_present_campaign) {
            if (!(this_present_campaign && that_present_campaign)) {
                return false;
            }
            if (!this.campaign.equals(that.campaign)) {
                return false;
            }
        }

        boolean this_present_campaign_id = true && this.hasCampaignId();
        boolean that_present_campaign_id = true && that.hasCampaignId();
        if (this_present_campaign_id || that_present_campaign_id) {
            if (!(this_present_campaign_id && that_present_campaign_id)) {
                return false;
            }
            if (!this.campaignId.equals(that.campaignId)) {
                return false;
            }
        }

        boolean this_present_adset = true && this.hasAdset();
        boolean that_present_adset = true && that.hasAdset();
        if (this_present_adset || that_present_adset) {
            if (!(this_present_adset && that_present_adset)) {
                return false;
            }
            if (!this.adset.equals(that.adset)) {
                return false;
            }
        }

        boolean this_present_adset_id = true && this.hasAdsetId();
        boolean that_present_adset_id = true && that.hasAdsetId();
        if (this_present_adset_id || that_present_adset_id) {
            if (!(this_present_adset_id && that_present_adset_id)) {
                return false;
            }
            if (!this.adsetId.equals(that.adsetId)) {
                return false;
            }
        }

        boolean this_present_ad = true && this.hasAd();
        boolean that_present_ad = true && that.hasAd();
        if (this_present_ad || that_present_ad) {
            if (!(this_present_ad && that_present_ad)) {
                return false;
            }
            if (!this.ad.equals(that.ad)) {
                return false;
            }
        }

        boolean this_present_ad_id = true && this.hasAdId();
        boolean that_present_ad_id = true && that.hasAdId();
        if (this_present_ad_id || that_present_ad_id) {
            if (!(this_present_ad_id && that_present_ad_id)) {
                return false;
            }
            if (!this.adId.equals(that.adId)) {
                return false;
            }
        }

        boolean this_present_ad_type = true && this.hasAdType();
        boolean that_present_ad_type = true && that.hasAdType();
        if (this_present_ad_type || that_present_ad_type) {
            if (!(this_present_ad_type && that_present_ad_type)) {
                return false;
            }
            if (!this.adType.equals(that.adType)) {
                return false;
            }
        }

        // afSub1 is compared at its id position 19. Every block follows the same three-step
        // pattern: presence on either side, presence on both, then value.
        boolean this_present_af_sub1 = true && this.hasAfSub1();
        boolean that_present_af_sub1 = true && that.hasAfSub1();
        if (this_present_af_sub1 || that_present_af_sub1) {
            if (!(this_present_af_sub1 && that_present_af_sub1)) {
                return false;
            }
            if (!this.afSub1.equals(that.afSub1)) {
                return false;
            }
        }

        boolean this_present_af_sub2 = true && this.hasAfSub2();
        boolean that_present_af_sub2 = true && that.hasAfSub2();
        if (this_present_af_sub2 || that_present_af_sub2) {
            if (!(this_present_af_sub2 && that_present_af_sub2)) {
                return false;
            }
            if (!this.afSub2.equals(that.afSub2)) {
                return false;
            }
        }

        boolean this_present_af_sub3 = true && this.hasAfSub3();
        boolean that_present_af_sub3 = true && that.hasAfSub3();
        if (this_present_af_sub3 || that_present_af_sub3) {
            if (!(this_present_af_sub3 && that_present_af_sub3)) {
                return false;
            }
            if (!this.afSub3.equals(that.afSub3)) {
                return false;
            }
        }

        boolean this_present_af_sub4 = true && this.hasAfSub4();
        boolean that_present_af_sub4 = true && that.hasAfSub4();
        if (this_present_af_sub4 || that_present_af_sub4) {
            if (!(this_present_af_sub4 && that_present_af_sub4)) {
                return false;
            }
            if (!this.afSub4.equals(that.afSub4)) {
                return false;
            }
        }

        boolean this_present_af_sub5 = true && this.hasAfSub5();
        boolean that_present_af_sub5 = true && that.hasAfSub5();
        if (this_present_af_sub5 || that_present_af_sub5) {
            if (!(this_present_af_sub5 && that_present_af_sub5)) {
                return false;
            }
            if (!this.afSub5.equals(that.afSub5)) {
                return false;
            }
        }

        boolean this_present_contributor_media_source1 = true && this.hasContributorMediaSource1();
        boolean that_present_contributor_media_source1 = true && that.hasContributorMediaSource1();
        if (this_present_contributor_media_source1 || that_present_contributor_media_source1) {
            if (!(this_present_contributor_media_source1 && that_present_contributor_media_source1)) {
                return false;
            }
            if (!this.contributorMediaSource1.equals(that.contributorMediaSource1)) {
                return false;
            }
        }

        boolean this_present_contributor_media_source2 = true && this.hasContributorMediaSource2();
        boolean that_present_contributor_media_source2 = true && that.hasContributorMediaSource2();
        if (this_present_contributor_media_source2 || that_present_contributor_media_source2) {
            if (!(this_present_contributor_media_source2 && that_present_contributor_media_source2)) {
                return false;
            }
            if (!this.contributorMediaSource2.equals(that.contributorMediaSource2)) {
                return false;
            }
        }

        boolean this_present_contributor_media_source3 = true && this.hasContributorMediaSource3();
        boolean that_present_contributor_media_source3 = true && that.hasContributorMediaSource3();
        if (this_present_contributor_media_source3 || that_present_contributor_media_source3) {
            if (!(this_present_contributor_media_source3 && that_present_contributor_media_source3)) {
                return false;
            }
            if (!this.contributorMediaSource3.equals(that.contributorMediaSource3)) {
                return false;
            }
        }

        boolean this_present_contributor_campaign1 = true && this.hasContributorCampaign1();
        boolean that_present_contributor_campaign1 = true && that.hasContributorCampaign1();
        if (this_present_contributor_campaign1 || that_present_contributor_campaign1) {
            if (!(this_present_contributor_campaign1 && that_present_contributor_campaign1)) {
                return false;
            }
            if (!this.contributorCampaign1.equals(that.contributorCampaign1)) {
                return false;
            }
        }

        boolean this_present_contributor_campaign2 = true && this.hasContributorCampaign2();
        boolean that_present_contributor_campaign2 = true && that.hasContributorCampaign2();
        if (this_present_contributor_campaign2 || that_present_contributor_campaign2) {
            if (!(this_present_contributor_campaign2 && that_present_contributor_campaign2)) {
                return false;
            }
            if (!this.contributorCampaign2.equals(that.contributorCampaign2)) {
                return false;
            }
        }

        boolean this_present_contributor_campaign3 = true && this.hasContributorCampaign3();
        boolean that_present_contributor_campaign3 = true && that.hasContributorCampaign3();
        if (this_present_contributor_campaign3 || that_present_contributor_campaign3) {
            if (!(this_present_contributor_campaign3 && that_present_contributor_campaign3)) {
                return false;
            }
            if (!this.contributorCampaign3.equals(that.contributorCampaign3)) {
                return false;
            }
        }

        boolean this_present_country_code = true && this.hasCountryCode();
        boolean that_present_country_code = true && that.hasCountryCode();
        if (this_present_country_code || that_present_country_code) {
            if (!(this_present_country_code && that_present_country_code)) {
                return false;
            }
            if (!this.countryCode.equals(that.countryCode)) {
                return false;
            }
        }

        boolean this_present_city = true && this.hasCity();
        boolean that_present_city = true && that.hasCity();
        if (this_present_city || that_present_city) {
            if (!(this_present_city && that_present_city)) {
                return false;
            }
            if (!this.city.equals(that.city)) {
                return false;
            }
        }

        // Identifier fields compare as exact strings; no trimming or case folding happens, so
        // surrounding spaces make two values differ.
        boolean this_present_appsflyer_id = true && this.hasAppsflyerId();
        boolean that_present_appsflyer_id = true && that.hasAppsflyerId();
        if (this_present_appsflyer_id || that_present_appsflyer_id) {
            if (!(this_present_appsflyer_id && that_present_appsflyer_id)) {
                return false;
            }
            if (!this.appsflyerId.equals(that.appsflyerId)) {
                return false;
            }
        }

        boolean this_present_android_id = true && this.hasAndroidId();
        boolean that_present_android_id = true && that.hasAndroidId();
        if (this_present_android_id || that_present_android_id) {
            if (!(this_present_android_id && that_present_android_id)) {
                return false;
            }
            if (!this.androidId.equals(that.androidId)) {
                return false;
            }
        }

        boolean this_present_advertising_id = true && this.hasAdvertisingId();
        boolean that_present_advertising_id = true && that.hasAdvertisingId();
        if (this_present_advertising_id || that_present_advertising_id) {
            if (!(this_present_advertising_id && that_present_advertising_id)) {
                return false;
            }
            if (!this.advertisingId.equals(that.advertisingId)) {
                return false;
            }
        }

        boolean this_present_idfa = true && this.hasIdfa();
        boolean that_present_idfa = true && that.hasIdfa();
        if (this_present_idfa || that_present_idfa) {
            if (!(this_present_idfa && that_present_idfa)) {
                return false;
            }
            if (!this.idfa.equals(that.idfa)) {
                return false;
            }
        }

        boolean this_present_idfv = true && this.hasIdfv();
        boolean that_present_idfv = true && that.hasIdfv();
        if (this_present_idfv || that_present_idfv) {
            if (!(this_present_idfv && that_present_idfv)) {
                return false;
            }
            if (!this.idfv.equals(that.idfv)) {
                return false;
            }
        }

        boolean this_present_platform = true && this.hasPlatform();
        boolean that_present_platform = true && that.hasPlatform();
        if (this_present_platform || that_present_platform) {
            if (!(this_present_platform && that_present_platform)) {
                return false;
            }
            if (!this.platform.equals(that.platform)) {
                return false;
            }
        }

        boolean this_present_os_version = true && this.hasOsVersion();
        boolean that_present_os_version = true && that.hasOsVersion();
        if (this_present_os_version || that_present_os_version) {
            if (!(this_present_os_version && that_present_os_version)) {
                return false;
            }
            if (!this.osVersion.equals(that.osVersion)) {
                return false;
            }
        }

        // String flags compare textually, so "1" and "true" are different even if both mean yes to
        // a caller.
        boolean this_present_is_retargeting = true && this.hasIsRetargeting();
        boolean that_present_is_retargeting = true && that.hasIsRetargeting();
        if (this_present_is_retargeting || that_present_is_retargeting) {
            if (!(this_present_is_retargeting && that_present_is_retargeting)) {
                return false;
            }
            if (!this.isRetargeting.equals(that.isRetargeting)) {
                return false;
            }
        }

        boolean this_present_is_primary_attribution = true && this.hasIsPrimaryAttribution();
        boolean that_present_is_primary_attribution = true && that.hasIsPrimaryAttribution();
        if (this_present_is_primary_attribution || that_present_is_primary_attribution) {
            if (!(this_present_is_primary_attribution && that_present_is_primary_attribution)) {
                return false;
            }
            if (!this.isPrimaryAttribution.equals(that.isPrimaryAttribution)) {
                return false;
            }
        }

        boolean this_present_http_referrer = true && this.hasHttpReferrer();
        boolean that_present_http_referrer = true && that.hasHttpReferrer();
        if (this_present_http_referrer || that_present_http_referrer) {
            if (!(this_present_http_referrer && that_present_http_referrer)) {
                return false;
            }
            if (!this.httpReferrer.equals(that.httpReferrer)) {
                return false;
            }
        }

        boolean this_present_original_url = true && this.hasOriginalUrl();
        boolean that_present_original_url = true && that.hasOriginalUrl();
        if (this_present_original_url || that_present_original_url) {
            if (!(this_present_original_url && that_present_original_url)) {
                return false;
            }
            if (!this.originalUrl.equals(that.originalUrl)) {
                return false;
            }
        }

        boolean this_present_deeplink_url = true && this.hasDeeplinkUrl();
        boolean that_present_deeplink_url = true && that.hasDeeplinkUrl();
        if (this_present_deeplink_url || that_present_deeplink_url) {
            if (!(this_present_deeplink_url && that_present_deeplink_url)) {
                return false;
            }
            if (!this.deeplinkUrl.equals(that.deeplinkUrl)) {
                return false;
            }
        }

        // cid takes part in equality like every other field, even though toString hides it when it
        // is unset.
        boolean this_present_cid = true && this.hasCid();
        boolean that_present_cid = true && that.hasCid();
        if (this_present_cid || that_present_cid) {
            if (!(this_present_cid && that_present_cid)) {
                return false;
            }
            if (!this.cid.equals(that.cid)) {
                return false;
            }
        }

        // After cid, the comparison resumes at afSub6 (id 45) and continues in id order.
        boolean this_present_af_sub6 = true && this.hasAfSub6();
        boolean that_present_af_sub6 = true && that.hasAfSub6();
        if (this_present_af_sub6 || that_present_af_sub6) {
            if (!(this_present_af_sub6 && that_present_af_sub6)) {
                return false;
            }
            if (!this.afSub6.equals(that.afSub6)) {
                return false;
            }
        }

        boolean this_present_af_sub7 = true && this.hasAfSub7();
        boolean that_present_af_sub7 = true && that.hasAfSub7();
        if (this_present_af_sub7 || that_present_af_sub7) {
            if (!(this_present_af_sub7 && that_present_af_sub7)) {
                return false;
            }
            if (!this.afSub7.equals(that.afSub7)) {
                return false;
            }
        }

        boolean this_present_af_sub8 = true && this.hasAfSub8();
        boolean that_present_af_sub8 = true && that.hasAfSub8();
        if (this_present_af_sub8 || that_present_af_sub8) {
            if (!(this_present_af_sub8 && that_present_af_sub8)) {
                return false;
            }
            if (!this.afSub8.equals(that.afSub8)) {
                return false;
            }
        }

        boolean this_present_af_sub9 = true && this.hasAfSub9();
        boolean that_present_af_sub9 = true && that.hasAfSub9();
        if (this_present_af_sub9 || that_present_af_sub9) {
            if (!(this_present_af_sub9 && that_present_af_sub9)) {
                return false;
            }
            if (!this.afSub9.equals(that.afSub9)) {
                return false;
            }
        }

        boolean this_present_attributed_touch_time = true && this.hasAttributedTouchTime();
        boolean that_present_attributed_touch_time = true && that.hasAttributedTouchTime();
        if (this_present_attributed_touch_time || that_present_attributed_touch_time) {
            if (!(this_present_attributed_touch_time && that_present_attributed_touch_time)) {
                return false;
            }
            if (!this.attributedTouchTime.equals(that.attributedTouchTime)) {
                return false;
            }
        }

        boolean this_present_af_prt = true && this.hasAfPrt();
        boolean that_present_af_prt = true && that.hasAfPrt();
        if (this_present_af_prt || that_present_af_prt) {
            if (!(this_present_af_prt && that_present_af_prt)) {
                return false;
            }
            if (!this.afPrt.equals(that.afPrt)) {
                return false;
            }
        }

        boolean this_present_af_site_id = true && this.hasAfSiteId();
        boolean that_present_af_site_id = true && that.hasAfSiteId();
        if (this_present_af_site_id || that_present_af_site_id) {
            if (!(this_present_af_site_id && that_present_af_site_id)) {
                return false;
            }
            if (!this.afSiteId.equals(that.afSiteId)) {
                return false;
            }
        }

        boolean this_present_wifi = true && this.hasWifi();
        boolean that_present_wifi = true && that.hasWifi();
        if (this_present_wifi || that_present_wifi) {
            if (!(this_present_wifi && that_present_wifi)) {
                return false;
            }
            if (!this.wifi.equals(that.wifi)) {
                return false;
            }
        }

        boolean this_present_carrier = true && this.hasCarrier();
        boolean that_present_carrier = true && that.hasCarrier();
        if (this_present_carrier || that_present_carrier) {
            if (!(this_present_carrier && that_present_carrier)) {
                return false;
            }
            if (!this.carrier.equals(that.carrier)) {
                return false;
            }
        }

        boolean this_present_sdk_version = true && this.hasSdkVersion();
        boolean that_present_sdk_version = true && that.hasSdkVersion();
        if (this_present_sdk_version || that_present_sdk_version) {
            if (!(this_present_sdk_version && that_present_sdk_version)) {
                return false;
            }
            if (!this.sdkVersion.equals(that.sdkVersion)) {
                return false;
            }
        }

        boolean this_present_app_version = true && this.hasAppVersion();
        boolean that_present_app_version = true && that.hasAppVersion();
        if (this_present_app_version || that_present_app_version) {
            if (!(this_present_app_version && that_present_app_version)) {
                return false;
            }
            if (!this.appVersion.equals(that.appVersion)) {
                return false;
            }
        }

        boolean this_present_user_agent = true && this.hasUserAgent();
        boolean that_present_user_agent = true && that.hasUserAgent();
        if (this_present_user_agent || that_present_user_agent) {
            if (!(this_present_user_agent && that_present_user_agent)) {
                return false;
            }
            if (!this.userAgent.equals(that.userAgent)) {
                return false;
            }
        }

        boolean this_present_gp_referrer = true && this.hasGpReferrer();
        boolean that_present_gp_referrer = true && that.hasGpReferrer();
        if (this_present_gp_referrer || that_present_gp_referrer) {
            if (!(this_present_gp_referrer && that_present_gp_referrer)) {
                return false;
            }
            if (!this.gpReferrer.equals(that.gpReferrer)) {
                return false;
            }
        }

        // The three optional timezone fields are compared last, still in id order.
        boolean this_present_install_time_selected_timezone = true && this.hasInstallTimeSelectedTimezone();
        boolean that_present_install_time_selected_timezone = true && that.hasInstallTimeSelectedTimezone();
        if (this_present_install_time_selected_timezone || that_present_install_time_selected_timezone) {
            if (!(this_present_install_time_selected_timezone && that_present_install_time_selected_timezone)) {
                return false;
            }
            if (!this.installTimeSelectedTimezone.equals(that.installTimeSelectedTimezone)) {
                return false;
            }
        }

        boolean this_present_event_time_selected_timezone = true && this.hasEventTimeSelectedTimezone();
        boolean that_present_event_time_selected_timezone = true && that.hasEventTimeSelectedTimezone();
        if (this_present_event_time_selected_timezone || that_present_event_time_selected_timezone) {
            if (!(this_present_event_time_selected_timezone && that_present_event_time_selected_timezone)) {
                return false;
            }
            if (!this.eventTimeSelectedTimezone.equals(that.eventTimeSelectedTimezone)) {
                return false;
            }
        }

        boolean this_present_selected_timezone = true && this.hasSelectedTimezone();
        boolean that_present_selected_timezone = true && that.hasSelectedTimezone();
        if (this_present_selected_timezone || that_present_selected_timezone) {
            if (!(this_present_selected_timezone && that_present_selected_timezone)) {
                return false;
            }
            if (!this.selectedTimezone.equals(that.selectedTimezone)) {
                return false;
            }
        }

        // Reached only when all sixty fields matched, with unset-on-both counting as a match.
        return true;
    }

    /**
     * Feeds a presence flag and, when set, the value for each field in id order. Equal objects
     * have the same flags and values in the same sequence, which keeps hashCode consistent with
     * equals.
     */
    @Override
    public final int hashCode() {
        // The builder starts from seed 1 and accumulates across every append; the result is read
        // from hcb.hash at the end.
        HashCodeBuilder hcb = new HashCodeBuilder(1);

        // The same has* test as equals, so a field equals treats as unset is also left out of the
        // hash.
        boolean present_install_time = true && (hasInstallTime());
        // The flag is appended even for unset fields, so the hash records which fields are
        // present, not just their values. Moving a value from one field to another therefore
        // changes the result.
        hcb.append(present_install_time);
        // The value is appended only when set, so no null is ever passed to the builder.
        if (present_install_time) {
            hcb.append(installTime);
        }

        boolean present_event_time = true && (hasEventTime());
        hcb.append(present_event_time);
        if (present_event_time) {
            hcb.append(eventTime);
        }

        boolean present_event_name = true && (hasEventName());
        hcb.append(present_event_name);
        if (present_event_name) {
            hcb.append(eventName);
        }

        boolean present_event_value = true && (hasEventValue());
        hcb.append(present_event_value);
        if (present_event_value) {
            hcb.append(eventValue);
        }

        boolean present_event_revenue = true && (hasEventRevenue());
        hcb.append(present_event_revenue);
        if (present_event_revenue) {
            hcb.append(eventRevenue);
        }

        boolean present_event_revenue_currency = true && (hasEventRevenueCurrency());
        hcb.append(present_event_revenue_currency);
        if (present_event_revenue_currency) {
            hcb.append(eventRevenueCurrency);
        }

        boolean present_event_revenue_usd = true && (hasEventRevenueUsd());
        hcb.append(present_event_revenue_usd);
        if (present_event_revenue_usd) {
            hcb.append(eventRevenueUsd);
        }

        boolean present_cost_value = true && (hasCostValue());
        hcb.append(present_cost_value);
        if (present_cost_value) {
            hcb.append(costValue);
        }

        boolean present_cost_currency = true && (hasCostCurrency());
        hcb.append(present_cost_currency);
        if (present_cost_currency) {
            hcb.append(costCurrency);
        }

        boolean present_media_source = true && (hasMediaSource());
        hcb.append(present_media_source);
        if (present_media_source) {
            hcb.append(mediaSource);
        }

        boolean present_channel = true && (hasChannel());
        hcb.append(present_channel);
        if (present_channel) {
            hcb.append(channel);
        }

        boolean present_campaign = true && (hasCampaign());
        hcb.append(present_campaign);
        if (present_campaign) {
            hcb.append(campaign);
        }

        boolean present_campaign_id = true && (hasCampaignId());
        hcb.append(present_campaign_id);
        if (present_campaign_id) {
            hcb.append(campaignId);
        }

        boolean present_adset = true && (hasAdset());
        hcb.append(present_adset);
        if (present_adset) {
            hcb.append(adset);
        }

        boolean present_adset_id = true && (hasAdsetId());
        hcb.append(present_adset_id);
        if (present_adset_id) {
            hcb.append(adsetId);
        }

        boolean present_ad = true && (hasAd());
        hcb.append(present_ad);
        if (present_ad) {
            hcb.append(ad);
        }

        boolean present_ad_id = true && (hasAdId());
        hcb.append(present_ad_id);
        if (present_ad_id) {
            hcb.append(adId);
        }

        boolean present_ad_type = true && (hasAdType());
        hcb.append(present_ad_type);
        if (present_ad_type) {
            hcb.append(adType);
        }

        // afSub1 is the 19th flag appended. Reordering these blocks would change every hash value
        // without changing equality.
        boolean present_af_sub1 = true && (hasAfSub1());
        hcb.append(present_af_sub1);
        if (present_af_sub1) {
            hcb.append(afSub1);
        }

        boolean present_af_sub2 = true && (hasAfSub2());
        hcb.append(present_af_sub2);
        if (present_af_sub2) {
            hcb.append(afSub2);
        }

        boolean present_af_sub3 = true && (hasAfSub3());
        hcb.append(present_af_sub3);
        if (present_af_sub3) {
            hcb.append(afSub3);
        }

        boolean present_af_sub4 = true && (hasAfSub4());
        hcb.append(present_af_sub4);
        if (present_af_sub4) {
            hcb.append(afSub4);
        }

        boolean present_af_sub5 = true && (hasAfSub5());
        hcb.append(present_af_sub5);
        if (present_af_sub5) {
            hcb.append(afSub5);
        }

        boolean present_contributor_media_source1 = true && (hasContributorMediaSource1());
        hcb.append(present_contributor_media_source1);
        if (present_contributor_media_source1) {
            hcb.append(contributorMediaSource1);
        }

        boolean present_contributor_media_source2 = true && (hasContributorMediaSource2());
        hcb.append(present_contributor_media_source2);
        if (present_contributor_media_source2) {
            hcb.append(contributorMediaSource2);
        }

        boolean present_contributor_media_source3 = true && (hasContributorMediaSource3());
        hcb.append(present_contributor_media_source3);
        if (present_contributor_media_source3) {
            hcb.append(contributorMediaSource3);
        }

        boolean present_contributor_campaign1 = true && (hasContributorCampaign1());
        hcb.append(present_contributor_campaign1);
        if (present_contributor_campaign1) {
            hcb.append(contributorCampaign1);
        }

        boolean present_contributor_campaign2 = true && (hasContributorCampaign2());
        hcb.append(present_contributor_campaign2);
        if (present_contributor_campaign2) {
            hcb.append(contributorCampaign2);
        }

        boolean present_contributor_campaign3 = true && (hasContributorCampaign3());
        hcb.append(present_contributor_campaign3);
        if (present_contributor_campaign3) {
            hcb.append(contributorCampaign3);
        }

        boolean present_country_code = true && (hasCountryCode());
        hcb.append(present_country_code);
        if (present_country_code) {
            hcb.append(countryCode);
        }

        boolean present_city = true && (hasCity());
        hcb.append(present_city);
        if (present_city) {
            hcb.append(city);
        }

        boolean present_appsflyer_id = true && (hasAppsflyerId());
        hcb.append(present_appsflyer_id);
        if (present_appsflyer_id) {
            hcb.append(appsflyerId);
        }

        boolean present_android_id = true && (hasAndroidId());
        hcb.append(present_android_id);
        if (present_android_id) {
            hcb.append(androidId);
        }

        boolean present_advertising_id = true && (hasAdvertisingId());
        hcb.append(present_advertising_id);
        if (present_advertising_id) {
            hcb.append(advertisingId);
        }

        boolean present_idfa = true && (hasIdfa());
        hcb.append(present_idfa);
        if (present_idfa) {
            hcb.append(idfa);
        }

        boolean present_idfv = true && (hasIdfv());
        hcb.append(present_idfv);
        if (present_idfv) {
            hcb.append(idfv);
        }

        boolean present_platform = true && (hasPlatform());
        hcb.append(present_platform);
        if (present_platform) {
            hcb.append(platform);
        }

        boolean present_os_version = true && (hasOsVersion());
        hcb.append(present_os_version);
        if (present_os_version) {
            hcb.append(osVersion);
        }

        // String flags hash as their text, so "true" and "TRUE" produce different contributions.
        boolean present_is_retargeting = true && (hasIsRetargeting());
        hcb.append(present_is_retargeting);
        if (present_is_retargeting) {
            hcb.append(isRetargeting);
        }

        boolean present_is_primary_attribution = true && (hasIsPrimaryAttribution());
        hcb.append(present_is_primary_attribution);
        if (present_is_primary_attribution) {
            hcb.append(isPrimaryAttribution);
        }

        boolean present_http_referrer = true && (hasHttpReferrer());
        hcb.append(present_http_referrer);
        if (present_http_referrer) {
            hcb.append(httpReferrer);
        }

        boolean present_original_url = true && (hasOriginalUrl());
        hcb.append(present_original_url);
        if (present_original_url) {
            hcb.append(originalUrl);
        }

        boolean present_deeplink_url = true && (hasDeeplinkUrl());
        hcb.append(present_deeplink_url);
        if (present_deeplink_url) {
            hcb.append(deeplinkUrl);
        }

        // cid contributes like any other field, so setting only cid changes the hash of an
        // otherwise empty struct.
        boolean present_cid = true && (hasCid());
        hcb.append(present_cid);
        if (present_cid) {
            hcb.append(cid);
        }

        boolean present_af_sub6 = true && (hasAfSub6());
        hcb.append(present_af_sub6);
        if (present_af_sub6) {
            hcb.append(afSub6);
        }

        boolean present_af_sub7 = true && (hasAfSub7());
        hcb.append(present_af_sub7);
        if (present_af_sub7) {
            hcb.append(afSub7);
        }

        boolean present_af_sub8 = true && (hasAfSub8());
        hcb.append(present_af_sub8);
        if (present_af_sub8) {
            hcb.append(afSub8);
        }

        boolean present_af_sub9 = true && (hasAfSub9());
        hcb.append(present_af_sub9);
        if (present_af_sub9) {
            hcb.append(afSub9);
        }

        boolean present_attributed_touch_time = true && (hasAttributedTouchTime());
        hcb.append(present_attributed_touch_time);
        if (present_attributed_touch_time) {
            hcb.append(attributedTouchTime);
        }

        boolean present_af_prt = true && (hasAfPrt());
        hcb.append(present_af_prt);
        if (present_af_prt) {
            hcb.append(afPrt);
        }

        boolean present_af_site_id = true && (hasAfSiteId());
        hcb.append(present_af_site_id);
        if (present_af_site_id) {
            hcb.append(afSiteId);
        }

        boolean present_wifi = true && (hasWifi());
        hcb.append(present_wifi);
        if (present_wifi) {
            hcb.append(wifi);
        }

        boolean present_carrier = true && (hasCarrier());
        hcb.append(present_carrier);
        if (present_carrier) {
            hcb.append(carrier);
        }

        boolean present_sdk_version = true && (hasSdkVersion());
        hcb.append(present_sdk_version);
        if (present_sdk_version) {
            hcb.append(sdkVersion);
        }

        boolean present_app_version = true && (hasAppVersion());
        hcb.append(present_app_version);
        if (present_app_version) {
            hcb.append(appVersion);
        }

        boolean present_user_agent = true && (hasUserAgent());
        hcb.append(present_user_agent);
        if (present_user_agent) {
            hcb.append(userAgent);
        }

        boolean present_gp_referrer = true && (hasGpReferrer());
        hcb.append(present_gp_referrer);
        if (present_gp_referrer) {
            hcb.append(gpReferrer);
        }

        // The optional trio is hashed last, matching its place in equals.
        boolean present_install_time_selected_timezone = true && (hasInstallTimeSelectedTimezone());
        hcb.append(present_install_time_selected_timezone);
        if (present_install_time_selected_timezone) {
            hcb.append(installTimeSelectedTimezone);
        }

        boolean present_event_time_selected_timezone = true && (hasEventTimeSelectedTimezone());
        hcb.append(present_event_time_selected_timezone);
        if (present_event_time_selected_timezone) {
            hcb.append(eventTimeSelectedTimezone);
        }

        boolean present_selected_timezone = true && (hasSelectedTimezone());
        hcb.append(present_selected_timezone);
        if (present_selected_timezone) {
            hcb.append(selectedTimezone);
        }

        // hash holds the value built from sixty flags plus one value for each set field, so
        // between 60 and 120 appends in total.
        return hcb.hash;
    }

    /**
     * Orders by field id, and the first field whose presence or value differs decides the result.
     * Presence is compared before value, and an unset field sorts before a set one.
     */
    @Override
    public final int compareTo(Object o) {
        // The cast throws ClassCastException for any other type, and a null argument throws
        // NullPointerException at other.getClass() below.
        MVAppFlyerPushInfo other = (MVAppFlyerPushInfo) o;
        // If the runtime classes differ, the result comes from the fully qualified class names
        // rather than from field contents.
        if (!getClass().equals(other.getClass())) {
            // String.compareTo on the class names gives a consistent ordering between different
            // classes.
            return getClass().getName().compareTo(other.getClass().getName());
        }

        // Holds the latest comparison; any non-zero value is returned at once.
        int lastComparison = 0;

        // Boolean.compareTo ranks false below true. If only this has installTime, the result is 1,
        // so this sorts after other.
        lastComparison = Boolean.valueOf(hasInstallTime()).compareTo(other.hasInstallTime());
        // A presence difference decides the order before any value is looked at.
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Presence is equal at this point, so checking this side alone is enough to know both
        // values are non-null.
        if (hasInstallTime()) {
            // String.compareTo orders by UTF-16 code units. For example, "Ab" precedes "ab"
            // because 'A' (65) is less than 'a' (97).
            lastComparison = this.installTime.compareTo(other.installTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasEventTime()).compareTo(other.hasEventTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasEventTime()) {
            lastComparison = this.eventTime.compareTo(other.eventTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasEventName()).compareTo(other.hasEventName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasEventName()) {
            lastComparison = this.eventName.compareTo(other.eventName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasEventValue()).compareTo(other.hasEventValue());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasEventValue()) {
            lastComparison = this.eventValue.compareTo(other.eventValue);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Revenue strings compare by characters. "100" versus "99" returns '1' - '9' = -8, so
        // "100" sorts first.
        lastComparison = Boolean.valueOf(hasEventRevenue()).compareTo(other.hasEventRevenue());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasEventRevenue()) {
            lastComparison = this.eventRevenue.compareTo(other.eventRevenue);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasEventRevenueCurrency()).compareTo(other.hasEventRevenueCurrency());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasEventRevenueCurrency()) {
            lastComparison = this.eventRevenueCurrency.compareTo(other.eventRevenueCurrency);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasEventRevenueUsd()).compareTo(other.hasEventRevenueUsd());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasEventRevenueUsd()) {
            lastComparison = this.eventRevenueUsd.compareTo(other.eventRevenueUsd);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasCostValue()).compareTo(other.hasCostValue());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasCostValue()) {
            lastComparison = this.costValue.compareTo(other.costValue);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasCostCurrency()).compareTo(other.hasCostCurrency());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasCostCurrency()) {
            lastComparison = this.costCurrency.compareTo(other.costCurrency);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasMediaSource()).compareTo(other.hasMediaSource());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasMediaSource()) {
            lastComparison = this.mediaSource.compareTo(other.mediaSource);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasChannel()).compareTo(other.hasChannel());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasChannel()) {
            lastComparison = this.channel.compareTo(other.channel);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasCampaign()).compareTo(other.hasCampaign());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasCampaign()) {
            lastComparison = this.campaign.compareTo(other.campaign);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasCampaignId()).compareTo(other.hasCampaignId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasCampaignId()) {
            lastComparison = this.campaignId.compareTo(other.campaignId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAdset()).compareTo(other.hasAdset());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAdset()) {
            lastComparison = this.adset.compareTo(other.adset);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAdsetId()).compareTo(other.hasAdsetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAdsetId()) {
            lastComparison = this.adsetId.compareTo(other.adsetId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAd()).compareTo(other.hasAd());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAd()) {
            lastComparison = this.ad.compareTo(other.ad);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAdId()).compareTo(other.hasAdId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAdId()) {
            lastComparison = this.adId.compareTo(other.adId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAdType()).compareTo(other.hasAdType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAdType()) {
            lastComparison = this.adType.compareTo(other.adType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // afSub1 is the 19th tie-breaker. Any difference in an earlier field hides differences
        // here.
        lastComparison = Boolean.valueOf(hasAfSub1()).compareTo(other.hasAfSub1());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAfSub1()) {
            lastComparison = this.afSub1.compareTo(other.afSub1);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAfSub2()).compareTo(other.hasAfSub2());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAfSub2()) {
            lastComparison = this.afSub2.compareTo(other.afSub2);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAfSub3()).compareTo(other.hasAfSub3());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAfSub3()) {
            lastComparison = this.afSub3.compareTo(other.afSub3);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAfSub4()).compareTo(other.hasAfSub4());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAfSub4()) {
            lastComparison = this.afSub4.compareTo(other.afSub4);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAfSub5()).compareTo(other.hasAfSub5());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAfSub5()) {
            lastComparison = this.afSub5.compareTo(other.afSub5);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasContributorMediaSource1()).compareTo(other.hasContributorMediaSource1());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasContributorMediaSource1()) {
            lastComparison = this.contributorMediaSource1.compareTo(other.contributorMediaSource1);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasContributorMediaSource2()).compareTo(other.hasContributorMediaSource2());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasContributorMediaSource2()) {
            lastComparison = this.contributorMediaSource2.compareTo(other.contributorMediaSource2);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasContributorMediaSource3()).compareTo(other.hasContributorMediaSource3());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasContributorMediaSource3()) {
            lastComparison = this.contributorMediaSource3.compareTo(other.contributorMediaSource3);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasContributorCampaign1()).compareTo(other.hasContributorCampaign1());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasContributorCampaign1()) {
            lastComparison = this.contributorCampaign1.compareTo(other.contributorCampaign1);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasContributorCampaign2()).compareTo(other.hasContributorCampaign2());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasContributorCampaign2()) {
            lastComparison = this.contributorCampaign2.compareTo(other.contributorCampaign2);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasContributorCampaign3()).compareTo(other.hasContributorCampaign3());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasContributorCampaign3()) {
            lastComparison = this.contributorCampaign3.compareTo(other.contributorCampaign3);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasCountryCode()).compareTo(other.hasCountryCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasCountryCode()) {
            lastComparison = this.countryCode.compareTo(other.countryCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasCity()).compareTo(other.hasCity());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasCity()) {
            lastComparison = this.city.compareTo(other.city);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAppsflyerId()).compareTo(other.hasAppsflyerId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAppsflyerId()) {
            lastComparison = this.appsflyerId.compareTo(other.appsflyerId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAndroidId()).compareTo(other.hasAndroidId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAndroidId()) {
            lastComparison = this.androidId.compareTo(other.androidId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAdvertisingId()).compareTo(other.hasAdvertisingId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAdvertisingId()) {
            lastComparison = this.advertisingId.compareTo(other.advertisingId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasIdfa()).compareTo(other.hasIdfa());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasIdfa()) {
            lastComparison = this.idfa.compareTo(other.idfa);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasIdfv()).compareTo(other.hasIdfv());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasIdfv()) {
            lastComparison = this.idfv.compareTo(other.idfv);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasPlatform()).compareTo(other.hasPlatform());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasPlatform()) {
            lastComparison = this.platform.compareTo(other.platform);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasOsVersion()).compareTo(other.hasOsVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasOsVersion()) {
            lastComparison = this.osVersion.compareTo(other.osVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // The string flag compares textually, e.g. "false" sorts before "true" because 'f' is less
        // than 't'.
        lastComparison = Boolean.valueOf(hasIsRetargeting()).compareTo(other.hasIsRetargeting());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasIsRetargeting()) {
            lastComparison = this.isRetargeting.compareTo(other.isRetargeting);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasIsPrimaryAttribution()).compareTo(other.hasIsPrimaryAttribution());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasIsPrimaryAttribution()) {
            lastComparison = this.isPrimaryAttribution.compareTo(other.isPrimaryAttribution);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasHttpReferrer()).compareTo(other.hasHttpReferrer());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasHttpReferrer()) {
            lastComparison = this.httpReferrer.compareTo(other.httpReferrer);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasOriginalUrl()).compareTo(other.hasOriginalUrl());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasOriginalUrl()) {
            lastComparison = this.originalUrl.compareTo(other.originalUrl);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasDeeplinkUrl()).compareTo(other.hasDeeplinkUrl());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasDeeplinkUrl()) {
            lastComparison = this.deeplinkUrl.compareTo(other.deeplinkUrl);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // cid is compared at its id position 44, between deeplinkUrl and afSub6, not at the end
        // with the other optional fields.
        lastComparison = Boolean.valueOf(hasCid()).compareTo(other.hasCid());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasCid()) {
            lastComparison = this.cid.compareTo(other.cid);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // afSub6 to afSub9 come after cid in the ordering, so two structs that differ in both
        // afSub1 and afSub6 are ordered by afSub1.
        lastComparison = Boolean.valueOf(hasAfSub6()).compareTo(other.hasAfSub6());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAfSub6()) {
            lastComparison = this.afSub6.compareTo(other.afSub6);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAfSub7()).compareTo(other.hasAfSub7());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAfSub7()) {
            lastComparison = this.afSub7.compareTo(other.afSub7);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAfSub8()).compareTo(other.hasAfSub8());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAfSub8()) {
            lastComparison = this.afSub8.compareTo(other.afSub8);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAfSub9()).compareTo(other.hasAfSub9());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAfSub9()) {
            lastComparison = this.afSub9.compareTo(other.afSub9);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAttributedTouchTime()).compareTo(other.hasAttributedTouchTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAttributedTouchTime()) {
            lastComparison = this.attributedTouchTime.compareTo(other.attributedTouchTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAfPrt()).compareTo(other.hasAfPrt());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAfPrt()) {
            lastComparison = this.afPrt.compareTo(other.afPrt);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAfSiteId()).compareTo(other.hasAfSiteId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAfSiteId()) {
            lastComparison = this.afSiteId.compareTo(other.afSiteId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasWifi()).compareTo(other.hasWifi());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasWifi()) {
            lastComparison = this.wifi.compareTo(other.wifi);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasCarrier()).compareTo(other.hasCarrier());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasCarrier()) {
            lastComparison = this.carrier.compareTo(other.carrier);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasSdkVersion()).compareTo(other.hasSdkVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasSdkVersion()) {
            lastComparison = this.sdkVersion.compareTo(other.sdkVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasAppVersion()).compareTo(other.hasAppVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAppVersion()) {
            lastComparison = this.appVersion.compareTo(other.appVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasUserAgent()).compareTo(other.hasUserAgent());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasUserAgent()) {
            lastComparison = this.userAgent.compareTo(other.userAgent);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasGpReferrer()).compareTo(other.hasGpReferrer());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasGpReferrer()) {
            lastComparison = this.gpReferrer.compareTo(other.gpReferrer);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // The optional timezone fields are the last tie-breakers.
        lastComparison = Boolean.valueOf(hasInstallTimeSelectedTimezone()).compareTo(other.hasInstallTimeSelectedTimezone());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasInstallTimeSelectedTimezone()) {
            lastComparison = this.installTimeSelectedTimezone.compareTo(other.installTimeSelectedTimezone);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasEventTimeSelectedTimezone()).compareTo(other.hasEventTimeSelectedTimezone());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasEventTimeSelectedTimezone()) {
            lastComparison = this.eventTimeSelectedTimezone.compareTo(other.eventTimeSelectedTimezone);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasSelectedTimezone()).compareTo(other.hasSelectedTimezone());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasSelectedTimezone()) {
            lastComparison = this.selectedTimezone.compareTo(other.selectedTimezone);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Returns 0 only when both structs have the same presence and the same value in all sixty
        // fields.
        return 0;
    }

    /**
     * Hands decoding to the scheme that matches the protocol. The factory builds a new scheme
     * object on every call, so no decoding state carries over between calls.
     */
    @Override
    public final void read(TProtocol protocol) throws TException {
        // protocol.getScheme() returns TupleScheme.class for TTupleProtocol and
        // StandardScheme.class for the tagged protocols, which selects one of the two entries in
        // schemes.
        schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    /**
     * Encoding mirrors read. Both ends must use the same protocol type, because standard-scheme
     * bytes and tuple-scheme bytes have different layouts.
     */
    @Override
    public final void write(TProtocol protocol) throws TException {
        // The scheme chosen here writes only non-null fields, so unset fields never reach the
        // wire.
        schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    /**
     * Prints each default-requirement field as name:value, using the text null when it is unset.
     * cid and the three timezone fields appear only when set. Values are inserted as-is, without
     * quoting or escaping.
     */
    @Override
    public final String toString() {
        // The opening text names the class, so the output starts with "MVAppFlyerPushInfo(".
        StringBuilder builder = new StringBuilder("MVAppFlyerPushInfo(");
        // first starts true and is cleared after installTime, so every entry from eventTime on is
        // preceded by ", ".
        boolean first = true;

        // installTime is always the first entry and gets no separator.
        builder.append("installTime:");
        // An unset field prints as the four letters null, so an empty string and a null value are
        // distinguishable in the output.
        if (this.installTime == null) {
            builder.append("null");
        } else {
            builder.append(this.installTime);
        }
        // From here on first stays false, so each following guard always adds the separator.
        first = false;
        // The guard is always true at this point; the entry after it is always preceded by ", ".
        if (!first) builder.append(", ");
        builder.append("eventTime:");
        if (this.eventTime == null) {
            builder.append("null");
        } else {
            builder.append(this.eventTime);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("eventName:");
        if (this.eventName == null) {
            builder.append("null");
        } else {
            builder.append(this.eventName);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("eventValue:");
        if (this.eventValue == null) {
            builder.append("null");
        } else {
            builder.append(this.eventValue);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("eventRevenue:");
        if (this.eventRevenue == null) {
            builder.append("null");
        } else {
            builder.append(this.eventRevenue);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("eventRevenueCurrency:");
        if (this.eventRevenueCurrency == null) {
            builder.append("null");
        } else {
            builder.append(this.eventRevenueCurrency);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("eventRevenueUsd:");
        if (this.eventRevenueUsd == null) {
            builder.append("null");
        } else {
            builder.append(this.eventRevenueUsd);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("costValue:");
        if (this.costValue == null) {
            builder.append("null");
        } else {
            builder.append(this.costValue);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("costCurrency:");
        if (this.costCurrency == null) {
            builder.append("null");
        } else {
            builder.append(this.costCurrency);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("mediaSource:");
        if (this.mediaSource == null) {
            builder.append("null");
        } else {
            builder.append(this.mediaSource);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("channel:");
        if (this.channel == null) {
            builder.append("null");
        } else {
            builder.append(this.channel);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("campaign:");
        if (this.campaign == null) {
            builder.append("null");
        } else {
            builder.append(this.campaign);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("campaignId:");
        if (this.campaignId == null) {
            builder.append("null");
        } else {
            builder.append(this.campaignId);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("adset:");
        if (this.adset == null) {
            builder.append("null");
        } else {
            builder.append(this.adset);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("adsetId:");
        if (this.adsetId == null) {
            builder.append("null");
        } else {
            builder.append(this.adsetId);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("ad:");
        if (this.ad == null) {
            builder.append("null");
        } else {
            builder.append(this.ad);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("adId:");
        if (this.adId == null) {
            builder.append("null");
        } else {
            builder.append(this.adId);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("adType:");
        if (this.adType == null) {
            builder.append("null");
        } else {
            builder.append(this.adType);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("afSub1:");
        if (this.afSub1 == null) {
            builder.append("null");
        } else {
            builder.append(this.afSub1);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("afSub2:");
        if (this.afSub2 == null) {
            builder.append("null");
        } else {
            builder.append(this.afSub2);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("afSub3:");
        if (this.afSub3 == null) {
            builder.append("null");
        } else {
            builder.append(this.afSub3);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("afSub4:");
        if (this.afSub4 == null) {
            builder.append("null");
        } else {
            builder.append(this.afSub4);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("afSub5:");
        if (this.afSub5 == null) {
            builder.append("null");
        } else {
            builder.append(this.afSub5);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("contributorMediaSource1:");
        if (this.contributorMediaSource1 == null) {
            builder.append("null");
        } else {
            builder.append(this.contributorMediaSource1);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("contributorMediaSource2:");
        if (this.contributorMediaSource2 == null) {
            builder.append("null");
        } else {
            builder.append(this.contributorMediaSource2);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("contributorMediaSource3:");
        if (this.contributorMediaSource3 == null) {
            builder.append("null");
        } else {
            builder.append(this.contributorMediaSource3);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("contributorCampaign1:");
        if (this.contributorCampaign1 == null) {
            builder.append("null");
        } else {
            builder.append(this.contributorCampaign1);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("contributorCampaign2:");
        if (this.contributorCampaign2 == null) {
            builder.append("null");
        } else {
            builder.append(this.contributorCampaign2);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("contributorCampaign3:");
        if (this.contributorCampaign3 == null) {
            builder.append("null");
        } else {
            builder.append(this.contributorCampaign3);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("countryCode:");
        if (this.countryCode == null) {
            builder.append("null");
        } else {
            builder.append(this.countryCode);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("city:");
        if (this.city == null) {
            builder.append("null");
        } else {
            builder.append(this.city);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("appsflyerId:");
        if (this.appsflyerId == null) {
            builder.append("null");
        } else {
            builder.append(this.appsflyerId);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("androidId:");
        if (this.androidId == null) {
            builder.append("null");
        } else {
            builder.append(this.androidId);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("advertisingId:");
        if (this.advertisingId == null) {
            builder.append("null");
        } else {
            builder.append(this.advertisingId);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("idfa:");
        if (this.idfa == null) {
            builder.append("null");
        } else {
            builder.append(this.idfa);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("idfv:");
        if (this.idfv == null) {
            builder.append("null");
        } else {
            builder.append(this.idfv);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("platform:");
        if (this.platform == null) {
            builder.append("null");
        } else {
            builder.append(this.platform);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("osVersion:");
        if (this.osVersion == null) {
            builder.append("null");
        } else {
            builder.append(this.osVersion);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("isRetargeting:");
        if (this.isRetargeting == null) {
            builder.append("null");
        } else {
            builder.append(this.isRetargeting);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("isPrimaryAttribution:");
        if (this.isPrimaryAttribution == null) {
            builder.append("null");
        } else {
            builder.append(this.isPrimaryAttribution);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("httpReferrer:");
        if (this.httpReferrer == null) {
            builder.append("null");
        } else {
            builder.append(this.httpReferrer);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("originalUrl:");
        if (this.originalUrl == null) {
            builder.append("null");
        } else {
            builder.append(this.originalUrl);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("deeplinkUrl:");
        if (this.deeplinkUrl == null) {
            builder.append("null");
        } else {
            builder.append(this.deeplinkUrl);
        }
        // After deeplinkUrl the output reaches the first optional field.
        first = false;
        // cid is printed only when set. For example, with cid = "7" the text gains ", cid:7"
        // between deeplinkUrl and afSub6; otherwise it is absent.
        if (hasCid()) {
            if (!first) builder.append(", ");
            builder.append("cid:");
            if (this.cid == null) {
                builder.append("null");
            } else {
                builder.append(this.cid);
            }
            first = false;
        }
        // afSub6 always gets a separator, whether or not cid was printed, because first is already
        // false.
        if (!first) builder.append(", ");
        builder.append("afSub6:");
        if (this.afSub6 == null) {
            builder.append("null");
        } else {
            builder.append(this.afSub6);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("afSub7:");
        if (this.afSub7 == null) {
            builder.append("null");
        } else {
            builder.append(this.afSub7);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("afSub8:");
        if (this.afSub8 == null) {
            builder.append("null");
        } else {
            builder.append(this.afSub8);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("afSub9:");
        if (this.afSub9 == null) {
            builder.append("null");
        } else {
            builder.append(this.afSub9);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("attributedTouchTime:");
        if (this.attributedTouchTime == null) {
            builder.append("null");
        } else {
            builder.append(this.attributedTouchTime);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("afPrt:");
        if (this.afPrt == null) {
            builder.append("null");
        } else {
            builder.append(this.afPrt);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("afSiteId:");
        if (this.afSiteId == null) {
            builder.append("null");
        } else {
            builder.append(this.afSiteId);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("wifi:");
        if (this.wifi == null) {
            builder.append("null");
        } else {
            builder.append(this.wifi);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("carrier:");
        if (this.carrier == null) {
            builder.append("null");
        } else {
            builder.append(this.carrier);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("sdkVersion:");
        if (this.sdkVersion == null) {
            builder.append("null");
        } else {
            builder.append(this.sdkVersion);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("appVersion:");
        if (this.appVersion == null) {
            builder.append("null");
        } else {
            builder.append(this.appVersion);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("userAgent:");
        if (this.userAgent == null) {
            builder.append("null");
        } else {
            builder.append(this.userAgent);
        }
        first = false;
        if (!first) builder.append(", ");
        builder.append("gpReferrer:");
        if (this.gpReferrer == null) {
            builder.append("null");
        } else {
            builder.append(this.gpReferrer);
        }
        // gpReferrer is the last entry that always appears.
        first = false;
        // Each optional timezone field is printed only when set, so a struct with none of them
        // ends its list at gpReferrer.
        if (hasInstallTimeSelectedTimezone()) {
            if (!first) builder.append(", ");
            builder.append("installTimeSelectedTimezone:");
            if (this.installTimeSelectedTimezone == null) {
                builder.append("null");
            } else {
                builder.append(this.installTimeSelectedTimezone);
            }
            first = false;
        }
        // Each timezone field is tested separately, so any subset of the three can appear, in id
        // order.
        if (hasEventTimeSelectedTimezone()) {
            if (!first) builder.append(", ");
            builder.append("eventTimeSelectedTimezone:");
            if (this.eventTimeSelectedTimezone == null) {
                builder.append("null");
            } else {
                builder.append(this.eventTimeSelectedTimezone);
            }
            first = false;
        }
        if (hasSelectedTimezone()) {
            if (!first) builder.append(", ");
            builder.append("selectedTimezone:");
            if (this.selectedTimezone == null) {
                builder.append("null");
            } else {
                builder.append(this.selectedTimezone);
            }
            first = false;
        }
        // The closing parenthesis ends the text. For example, an empty struct prints
        // "MVAppFlyerPushInfo(installTime:null, eventTime:null, ... gpReferrer:null)".
        return builder.append(")").toString();
    }

    /**
     * Custom Java deserialization. The stream holds Thrift compact-protocol bytes instead of
     * default field data, so it can only decode what writeObject below produced.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // TCompactProtocol reports StandardScheme, so read decodes tagged fields. Fields
            // absent from the bytes stay null.
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            // TException is wrapped so callers get the IOException that the ObjectInputStream
            // contract expects, with the cause kept.
            throw new IOException(te);
        }
    }

    /**
     * Writes the object as compact-protocol bytes onto the object stream; readObject must use the
     * same protocol to decode them.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Goes through the standard scheme, so only non-null fields are written, each tagged
            // with its id.
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            // Encoding failures surface as IOException with the TException as the cause.
            throw new IOException(te);
        }
    }

    /**
     * Stored in schemes under StandardScheme.class and asked for a scheme on every read or write
     * through a tagged protocol.
     */
    public static final class MVAppFlyerPushInfoStandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            // A new instance per call; the scheme holds no fields, so creating one each time
            // carries no state.
            return new MVAppFlyerPushInfoStandardScheme();
        }
    }

    /**
     * Stored in schemes under TupleScheme.class and used only through TTupleProtocol.
     */
    public static final class MVAppFlyerPushInfoTupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            // A new tuple scheme per call, mirroring the standard factory.
            return new MVAppFlyerPushInfoTupleScheme();
        }
    }

    /**
     * Writes each set field with its id and type byte and ends with a stop marker. Readers can
     * therefore skip ids they do not know, and fields may arrive in any order.
     */
    public static final class MVAppFlyerPushInfoStandardScheme extends StandardScheme {

        /**
         * Fills struct from tagged fields until the STOP marker. Fields absent from the stream
         * keep whatever value struct already had, so reading into a reused instance can mix old
         * and new values.
         */
        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            // The cast assumes base is this type; this scheme is only reachable through this
            // class's schemes map.
            MVAppFlyerPushInfo struct = (MVAppFlyerPushInfo) base;
            // Reused for every field header in the loop.
            TField schemeField;
            // readStructBegin and readStructEnd bracket the loop as the protocol requires, even
            // for protocols where they consume no bytes.
            iprot.readStructBegin();
            // Runs once per incoming field, in whatever order the writer used.
            while (true) {
                // Each header gives the field's id and type; the value follows it.
                schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's STOP type, written after the last field. It is the only exit
                // from this loop, so a stream without it keeps reading.
                if (schemeField.type == 0) {
                    break;
                }
                // Dispatch is by numeric id alone; a name in the header, if the protocol carries
                // one, is not used.
                switch (schemeField.id) {
                    // Id 1 fills installTime, matching install_time_desc on the write side.
                    case 1: // INSTALL_TIME
                        // Type 11 is STRING. A field with a known id but a different type is
                        // skipped rather than failing, so decoding continues past it.
                        if (schemeField.type == 11) {
                            // A repeated id in the stream overwrites the earlier value, so the
                            // last occurrence wins.
                            struct.installTime = iprot.readString();
                        } else {
                            // TProtocolUtil.skip consumes the whole value of the given type,
                            // leaving the stream at the next field header.
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        // Each case ends with break, so exactly one branch handles each field.
                        break;
                    case 2: // EVENT_TIME
                        if (schemeField.type == 11) {
                            struct.eventTime = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // EVENT_NAME
                        if (schemeField.type == 11) {
                            struct.eventName = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // EVENT_VALUE
                        if (schemeField.type == 11) {
                            struct.eventValue = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // EVENT_REVENUE
                        if (schemeField.type == 11) {
                            struct.eventRevenue = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // EVENT_REVENUE_CURRENCY
                        if (schemeField.type == 11) {
                            struct.eventRevenueCurrency = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // EVENT_REVENUE_USD
                        if (schemeField.type == 11) {
                            struct.eventRevenueUsd = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // COST_VALUE
                        if (schemeField.type == 11) {
                            struct.costValue = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // COST_CURRENCY
                        if (schemeField.type == 11) {
                            struct.costCurrency = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // MEDIA_SOURCE
                        if (schemeField.type == 11) {
                            struct.mediaSource = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // CHANNEL
                        if (schemeField.type == 11) {
                            struct.channel = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // CAMPAIGN
                        if (schemeField.type == 11) {
                            struct.campaign = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13: // CAMPAIGN_ID
                        if (schemeField.type == 11) {
                            struct.campaignId = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14: // ADSET
                        if (schemeField.type == 11) {
                            struct.adset = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 15: // ADSET_ID
                        if (schemeField.type == 11) {
                            struct.adsetId = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 16: // AD
                        if (schemeField.type == 11) {
                            struct.ad = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 17: // AD_ID
                        if (schemeField.type == 11) {
                            struct.adId = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 18: // AD_TYPE
                        if (schemeField.type == 11) {
                            struct.adType = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Id 19 fills afSub1. The afSub family resumes at case 45 for afSub6.
                    case 19: // AF_SUB1
                        if (schemeField.type == 11) {
                            struct.afSub1 = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 20: // AF_SUB2
                        if (schemeField.type == 11) {
                            struct.afSub2 = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 21: // AF_SUB3
                        if (schemeField.type == 11) {
                            struct.afSub3 = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 22: // AF_SUB4
                        if (schemeField.type == 11) {
                            struct.afSub4 = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 23: // AF_SUB5
                        if (schemeField.type == 11) {
                            struct.afSub5 = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 24: // CONTRIBUTOR_MEDIA_SOURCE1
                        if (schemeField.type == 11) {
                            struct.contributorMediaSource1 = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 25: // CONTRIBUTOR_MEDIA_SOURCE2
                        if (schemeField.type == 11) {
                            struct.contributorMediaSource2 = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 26: // CONTRIBUTOR_MEDIA_SOURCE3
                        if (schemeField.type == 11) {
                            struct.contributorMediaSource3 = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 27: // CONTRIBUTOR_CAMPAIGN1
                        if (schemeField.type == 11) {
                            struct.contributorCampaign1 = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 28: // CONTRIBUTOR_CAMPAIGN2
                        if (schemeField.type == 11) {
                            struct.contributorCampaign2 = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 29: // CONTRIBUTOR_CAMPAIGN3
                        if (schemeField.type == 11) {
                            struct.contributorCampaign3 = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 30: // COUNTRY_CODE
                        if (schemeField.type == 11) {
                            struct.countryCode = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 31: // CITY
                        if (schemeField.type == 11) {
                            struct.city = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 32: // APPSFLYER_ID
                        if (schemeField.type == 11) {
                            struct.appsflyerId = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 33: // ANDROID_ID
                        if (schemeField.type == 11) {
                            struct.androidId = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 34: // ADVERTISING_ID
                        if (schemeField.type == 11) {
                            struct.advertisingId = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 35: // IDFA
                        if (schemeField.type == 11) {
                            struct.idfa = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 36: // IDFV
                        if (schemeField.type == 11) {
                            struct.idfv = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 37: // PLATFORM
                        if (schemeField.type == 11) {
                            struct.platform = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 38: // OS_VERSION
                        if (schemeField.type == 11) {
                            struct.osVersion = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 39: // IS_RETARGETING
                        if (schemeField.type == 11) {
                            struct.isRetargeting = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 40: // IS_PRIMARY_ATTRIBUTION
                        if (schemeField.type == 11) {
                            struct.isPrimaryAttribution = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 41: // HTTP_REFERRER
                        if (schemeField.type == 11) {
                            struct.httpReferrer = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 42: // ORIGINAL_URL
                        if (schemeField.type == 11) {
                            struct.originalUrl = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 43: // DEEPLINK_URL
                        if (schemeField.type == 11) {
                            struct.deeplinkUrl = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // cid (44) is read whenever it is present, like any other field; being
                    // optional changes nothing when decoding.
                    case 44: // CID
                        if (schemeField.type == 11) {
                            struct.cid = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Cases 45 to 57 continue the default-requirement fields after cid.
                    case 45: // AF_SUB6
                        if (schemeField.type == 11) {
                            struct.afSub6 = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 46: // AF_SUB7
                        if (schemeField.type == 11) {
                            struct.afSub7 = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 47: // AF_SUB8
                        if (schemeField.type == 11) {
                            struct.afSub8 = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 48: // AF_SUB9
                        if (schemeField.type == 11) {
                            struct.afSub9 = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 49: // ATTRIBUTED_TOUCH_TIME
                        if (schemeField.type == 11) {
                            struct.attributedTouchTime = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 50: // AF_PRT
                        if (schemeField.type == 11) {
                            struct.afPrt = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 51: // AF_SITE_ID
                        if (schemeField.type == 11) {
                            struct.afSiteId = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 52: // WIFI
                        if (schemeField.type == 11) {
                            struct.wifi = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 53: // CARRIER
                        if (schemeField.type == 11) {
                            struct.carrier = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 54: // SDK_VERSION
                        if (schemeField.type == 11) {
                            struct.sdkVersion = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 55: // APP_VERSION
                        if (schemeField.type == 11) {
                            struct.appVersion = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 56: // USER_AGENT
                        if (schemeField.type == 11) {
                            struct.userAgent = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 57: // GP_REFERRER
                        if (schemeField.type == 11) {
                            struct.gpReferrer = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Cases 58 to 60 fill the optional timezone fields.
                    case 58: // INSTALL_TIME_SELECTED_TIMEZONE
                        if (schemeField.type == 11) {
                            struct.installTimeSelectedTimezone = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 59: // EVENT_TIME_SELECTED_TIMEZONE
                        if (schemeField.type == 11) {
                            struct.eventTimeSelectedTimezone = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Id 60 is the highest id; anything above it falls to the default case.
                    case 60: // SELECTED_TIMEZONE
                        if (schemeField.type == 11) {
                            struct.selectedTimezone = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids, such as 61 from a writer with more fields, are skipped so this
                    // reader keeps working.
                    default:
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                // readFieldEnd follows every field, including skipped ones, to keep the protocol's
                // begin and end calls paired.
                iprot.readFieldEnd();
            }
            // No required-field check follows, so a stream holding only the stop marker decodes
            // into an all-null struct without error.
            iprot.readStructEnd();
        }

        /**
         * Writes the set fields in ascending id order, then a stop marker; unset fields produce no
         * bytes at all.
         */
        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            // The cast assumes base is this type, as in read.
            MVAppFlyerPushInfo struct = (MVAppFlyerPushInfo) base;
            // An unnamed TStruct is enough because tagged protocols such as binary and compact do
            // not write the struct name.
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // Null means unset, so nothing is written and a reader leaves that field as it was.
            if (struct.installTime != null) {
                // Writing in ascending id order keeps compact-protocol field headers short,
                // because an id is stored as a delta from the previously written id when that
                // delta is 1 to 15.
                oprot.writeFieldBegin(install_time_desc);
                oprot.writeString(struct.installTime);
                // Every writeFieldBegin is paired with writeFieldEnd before the next field starts.
                oprot.writeFieldEnd();
            }
            if (struct.eventTime != null) {
                oprot.writeFieldBegin(event_time_desc);
                oprot.writeString(struct.eventTime);
                oprot.writeFieldEnd();
            }
            if (struct.eventName != null) {
                oprot.writeFieldBegin(event_name_desc);
                oprot.writeString(struct.eventName);
                oprot.writeFieldEnd();
            }
            if (struct.eventValue != null) {
                oprot.writeFieldBegin(event_value_desc);
                oprot.writeString(struct.eventValue);
                oprot.writeFieldEnd();
            }
            if (struct.eventRevenue != null) {
                oprot.writeFieldBegin(event_revenue_desc);
                oprot.writeString(struct.eventRevenue);
                oprot.writeFieldEnd();
            }
            if (struct.eventRevenueCurrency != null) {
                oprot.writeFieldBegin(event_revenue_currency_desc);
                oprot.writeString(struct.eventRevenueCurrency);
                oprot.writeFieldEnd();
            }
            if (struct.eventRevenueUsd != null) {
                oprot.writeFieldBegin(event_revenue_usd_desc);
                oprot.writeString(struct.eventRevenueUsd);
                oprot.writeFieldEnd();
            }
            if (struct.costValue != null) {
                oprot.writeFieldBegin(cost_value_desc);
                oprot.writeString(struct.costValue);
                oprot.writeFieldEnd();
            }
            if (struct.costCurrency != null) {
                oprot.writeFieldBegin(cost_currency_desc);
                oprot.writeString(struct.costCurrency);
                oprot.writeFieldEnd();
            }
            if (struct.mediaSource != null) {
                oprot.writeFieldBegin(media_source_desc);
                oprot.writeString(struct.mediaSource);
                oprot.writeFieldEnd();
            }
            if (struct.channel != null) {
                oprot.writeFieldBegin(channel_desc);
                oprot.writeString(struct.channel);
                oprot.writeFieldEnd();
            }
            if (struct.campaign != null) {
                oprot.writeFieldBegin(campaign_desc);
                oprot.writeString(struct.campaign);
                oprot.writeFieldEnd();
            }
            if (struct.campaignId != null) {
                oprot.writeFieldBegin(campaign_id_desc);
                oprot.writeString(struct.campaignId);
                oprot.writeFieldEnd();
            }
            if (struct.adset != null) {
                oprot.writeFieldBegin(adset_desc);
                oprot.writeString(struct.adset);
                oprot.writeFieldEnd();
            }
            if (struct.adsetId != null) {
                oprot.writeFieldBegin(adset_id_desc);
                oprot.writeString(struct.adsetId);
                oprot.writeFieldEnd();
            }
            if (struct.ad != null) {
                oprot.writeFieldBegin(ad_desc);
                oprot.writeString(struct.ad);
                oprot.writeFieldEnd();
            }
            if (struct.adId != null) {
                oprot.writeFieldBegin(ad_id_desc);
                oprot.writeString(struct.adId);
                oprot.writeFieldEnd();
            }
            if (struct.adType != null) {
                oprot.writeFieldBegin(ad_type_desc);
                oprot.writeString(struct.adType);
                oprot.writeFieldEnd();
            }
            // afSub1 is written with descriptor id 19; the reader's case 19 must stay in step with
            // it.
            if (struct.afSub1 != null) {
                oprot.writeFieldBegin(af_sub1_desc);
                oprot.writeString(struct.afSub1);
                oprot.writeFieldEnd();
            }
            if (struct.afSub2 != null) {
                oprot.writeFieldBegin(af_sub2_desc);
                oprot.writeString(struct.afSub2);
                oprot.writeFieldEnd();
            }
            if (struct.afSub3 != null) {
                oprot.writeFieldBegin(af_sub3_desc);
                oprot.writeString(struct.afSub3);
                oprot.writeFieldEnd();
            }
            if (struct.afSub4 != null) {
                oprot.writeFieldBegin(af_sub4_desc);
                oprot.writeString(struct.afSub4);
                oprot.writeFieldEnd();
            }
            if (struct.afSub5 != null) {
                oprot.writeFieldBegin(af_sub5_desc);
                oprot.writeString(struct.afSub5);
                oprot.writeFieldEnd();
            }
            if (struct.contributorMediaSource1 != null) {
                oprot.writeFieldBegin(contributor_media_source1_desc);
                oprot.writeString(struct.contributorMediaSource1);
                oprot.writeFieldEnd();
            }
            if (struct.contributorMediaSource2 != null) {
                oprot.writeFieldBegin(contributor_media_source2_desc);
                oprot.writeString(struct.contributorMediaSource2);
                oprot.writeFieldEnd();
            }
            if (struct.contributorMediaSource3 != null) {
                oprot.writeFieldBegin(contributor_media_source3_desc);
                oprot.writeString(struct.contributorMediaSource3);
                oprot.writeFieldEnd();
            }
            if (struct.contributorCampaign1 != null) {
                oprot.writeFieldBegin(contributor_campaign1_desc);
                oprot.writeString(struct.contributorCampaign1);
                oprot.writeFieldEnd();
            }
            if (struct.contributorCampaign2 != null) {
                oprot.writeFieldBegin(contributor_campaign2_desc);
                oprot.writeString(struct.contributorCampaign2);
                oprot.writeFieldEnd();
            }
            if (struct.contributorCampaign3 != null) {
                oprot.writeFieldBegin(contributor_campaign3_desc);
                oprot.writeString(struct.contributorCampaign3);
                oprot.writeFieldEnd();
            }
            if (struct.countryCode != null) {
                oprot.writeFieldBegin(country_code_desc);
                oprot.writeString(struct.countryCode);
                oprot.writeFieldEnd();
            }
            if (struct.city != null) {
                oprot.writeFieldBegin(city_desc);
                oprot.writeString(struct.city);
                oprot.writeFieldEnd();
            }
            if (struct.appsflyerId != null) {
                oprot.writeFieldBegin(appsflyer_id_desc);
                oprot.writeString(struct.appsflyerId);
                oprot.writeFieldEnd();
            }
            if (struct.androidId != null) {
                oprot.writeFieldBegin(android_id_desc);
                oprot.writeString(struct.androidId);
                oprot.writeFieldEnd();
            }
            if (struct.advertisingId != null) {
                oprot.writeFieldBegin(advertising_id_desc);
                oprot.writeString(struct.advertisingId);
                oprot.writeFieldEnd();
            }
            if (struct.idfa != null) {
                oprot.writeFieldBegin(idfa_desc);
                oprot.writeString(struct.idfa);
                oprot.writeFieldEnd();
            }
            if (struct.idfv != null) {
                oprot.writeFieldBegin(idfv_desc);
                oprot.writeString(struct.idfv);
                oprot.writeFieldEnd();
            }
            if (struct.platform != null) {
                oprot.writeFieldBegin(platform_desc);
                oprot.writeString(struct.platform);
                oprot.writeFieldEnd();
            }
            if (struct.osVersion != null) {
                oprot.writeFieldBegin(os_version_desc);
                oprot.writeString(struct.osVersion);
                oprot.writeFieldEnd();
            }
            if (struct.isRetargeting != null) {
                oprot.writeFieldBegin(is_retargeting_desc);
                oprot.writeString(struct.isRetargeting);
                oprot.writeFieldEnd();
            }
            if (struct.isPrimaryAttribution != null) {
                oprot.writeFieldBegin(is_primary_attribution_desc);
                oprot.writeString(struct.isPrimaryAttribution);
                oprot.writeFieldEnd();
            }
            if (struct.httpReferrer != null) {
                oprot.writeFieldBegin(http_referrer_desc);
                oprot.writeString(struct.httpReferrer);
                oprot.writeFieldEnd();
            }
            if (struct.originalUrl != null) {
                oprot.writeFieldBegin(original_url_desc);
                oprot.writeString(struct.originalUrl);
                oprot.writeFieldEnd();
            }
            if (struct.deeplinkUrl != null) {
                oprot.writeFieldBegin(deeplink_url_desc);
                oprot.writeString(struct.deeplinkUrl);
                oprot.writeFieldEnd();
            }
            // The outer null test and the inner hasCid() test are the same condition, so a
            // non-null cid is written with id 44 and a null one is omitted.
            if (struct.cid != null) {
                if (struct.hasCid()) {
                    oprot.writeFieldBegin(cid_desc);
                    oprot.writeString(struct.cid);
                    oprot.writeFieldEnd();
                }
            }
            // Writing resumes at afSub6 (id 45). When cid was omitted the compact delta from id 43
            // is 2, still within the short form.
            if (struct.afSub6 != null) {
                oprot.writeFieldBegin(af_sub6_desc);
                oprot.writeString(struct.afSub6);
                oprot.writeFieldEnd();
            }
            if (struct.afSub7 != null) {
                oprot.writeFieldBegin(af_sub7_desc);
                oprot.writeString(struct.afSub7);
                oprot.writeFieldEnd();
            }
            if (struct.afSub8 != null) {
                oprot.writeFieldBegin(af_sub8_desc);
                oprot.writeString(struct.afSub8);
                oprot.writeFieldEnd();
            }
            if (struct.afSub9 != null) {
                oprot.writeFieldBegin(af_sub9_desc);
                oprot.writeString(struct.afSub9);
                oprot.writeFieldEnd();
            }
            if (struct.attributedTouchTime != null) {
                oprot.writeFieldBegin(attributed_touch_time_desc);
                oprot.writeString(struct.attributedTouchTime);
                oprot.writeFieldEnd();
            }
            if (struct.afPrt != null) {
                oprot.writeFieldBegin(af_prt_desc);
                oprot.writeString(struct.afPrt);
                oprot.writeFieldEnd();
            }
            if (struct.afSiteId != null) {
                oprot.writeFieldBegin(af_site_id_desc);
                oprot.writeString(struct.afSiteId);
                oprot.writeFieldEnd();
            }
            if (struct.wifi != null) {
                oprot.writeFieldBegin(wifi_desc);
                oprot.writeString(struct.wifi);
                oprot.writeFieldEnd();
            }
            if (struct.carrier != null) {
                oprot.writeFieldBegin(carrier_desc);
                oprot.writeString(struct.carrier);
                oprot.writeFieldEnd();
            }
            if (struct.sdkVersion != null) {
                oprot.writeFieldBegin(sdk_version_desc);
                oprot.writeString(struct.sdkVersion);
                oprot.writeFieldEnd();
            }
            if (struct.appVersion != null) {
                oprot.writeFieldBegin(app_version_desc);
                oprot.writeString(struct.appVersion);
                oprot.writeFieldEnd();
            }
            if (struct.userAgent != null) {
                oprot.writeFieldBegin(user_agent_desc);
                oprot.writeString(struct.userAgent);
                oprot.writeFieldEnd();
            }
            if (struct.gpReferrer != null) {
                oprot.writeFieldBegin(gp_referrer_desc);
                oprot.writeString(struct.gpReferrer);
                oprot.writeFieldEnd();
            }
            // The timezone fields use the same doubled null test as cid, writing ids 58 to 60 only
            // when set.
            if (struct.installTimeSelectedTimezone != null) {
                if (struct.hasInstallTimeSelectedTimezone()) {
                    oprot.writeFieldBegin(install_time_selected_timezone_desc);
                    oprot.writeString(struct.installTimeSelectedTimezone);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.eventTimeSelectedTimezone != null) {
                if (struct.hasEventTimeSelectedTimezone()) {
                    oprot.writeFieldBegin(event_time_selected_timezone_desc);
                    oprot.writeString(struct.eventTimeSelectedTimezone);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.selectedTimezone != null) {
                if (struct.hasSelectedTimezone()) {
                    oprot.writeFieldBegin(selected_timezone_desc);
                    oprot.writeString(struct.selectedTimezone);
                    oprot.writeFieldEnd();
                }
            }
            // writeFieldStop emits the STOP type that ends the reader's loop. Without it, the
            // reader would treat the following bytes as another field header.
            oprot.writeFieldStop();
            // Closes the struct opened at writeStructBegin.
            oprot.writeStructEnd();
        }
    }

    /**
     * Packs the struct as a 60-bit presence mask followed by the set values in id order, with no
     * ids or type bytes. Both ends must agree on the exact field list and order.
     */
    public static final class MVAppFlyerPushInfoTupleScheme extends TupleScheme {

        /**
         * Two passes: the first builds the mask from the has* tests, and the second writes the
         * values guarded by the same tests, so the mask and the values cannot disagree.
         */
        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            // The cast assumes base is this type.
            MVAppFlyerPushInfo struct = (MVAppFlyerPushInfo) base;
            // The cast holds because only TTupleProtocol reports TupleScheme, which is how this
            // scheme gets chosen.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for the field with id i + 1. For example, bit 0 is installTime and bit
            // 59 is selectedTimezone.
            BitSet optionals = new BitSet();
            // installTime sets bit 0 when present.
            if (struct.hasInstallTime()) {
                optionals.set(0);
            }
            if (struct.hasEventTime()) {
                optionals.set(1);
            }
            if (struct.hasEventName()) {
                optionals.set(2);
            }
            if (struct.hasEventValue()) {
                optionals.set(3);
            }
            if (struct.hasEventRevenue()) {
                optionals.set(4);
            }
            if (struct.hasEventRevenueCurrency()) {
                optionals.set(5);
            }
            if (struct.hasEventRevenueUsd()) {
                optionals.set(6);
            }
            if (struct.hasCostValue()) {
                optionals.set(7);
            }
            if (struct.hasCostCurrency()) {
                optionals.set(8);
            }
            if (struct.hasMediaSource()) {
                optionals.set(9);
            }
            if (struct.hasChannel()) {
                optionals.set(10);
            }
            if (struct.hasCampaign()) {
                optionals.set(11);
            }
            if (struct.hasCampaignId()) {
                optionals.set(12);
            }
            if (struct.hasAdset()) {
                optionals.set(13);
            }
            if (struct.hasAdsetId()) {
                optionals.set(14);
            }
            if (struct.hasAd()) {
                optionals.set(15);
            }
            if (struct.hasAdId()) {
                optionals.set(16);
            }
            if (struct.hasAdType()) {
                optionals.set(17);
            }
            if (struct.hasAfSub1()) {
                // afSub1 has id 19, so it uses bit 18. afSub6 later uses bit 44 for id 45.
                optionals.set(18);
            }
            if (struct.hasAfSub2()) {
                optionals.set(19);
            }
            if (struct.hasAfSub3()) {
                optionals.set(20);
            }
            if (struct.hasAfSub4()) {
                optionals.set(21);
            }
            if (struct.hasAfSub5()) {
                optionals.set(22);
            }
            if (struct.hasContributorMediaSource1()) {
                optionals.set(23);
            }
            if (struct.hasContributorMediaSource2()) {
                optionals.set(24);
            }
            if (struct.hasContributorMediaSource3()) {
                optionals.set(25);
            }
            if (struct.hasContributorCampaign1()) {
                optionals.set(26);
            }
            if (struct.hasContributorCampaign2()) {
                optionals.set(27);
            }
            if (struct.hasContributorCampaign3()) {
                optionals.set(28);
            }
            if (struct.hasCountryCode()) {
                optionals.set(29);
            }
            if (struct.hasCity()) {
                // Bit 30 is city (id 31). If only installTime and city are set, bits 0 and 30 are
                // on and exactly two strings follow the mask.
                optionals.set(30);
            }
            if (struct.hasAppsflyerId()) {
                optionals.set(31);
            }
            if (struct.hasAndroidId()) {
                optionals.set(32);
            }
            if (struct.hasAdvertisingId()) {
                optionals.set(33);
            }
            if (struct.hasIdfa()) {
                optionals.set(34);
            }
            if (struct.hasIdfv()) {
                optionals.set(35);
            }
            if (struct.hasPlatform()) {
                optionals.set(36);
            }
            if (struct.hasOsVersion()) {
                optionals.set(37);
            }
            if (struct.hasIsRetargeting()) {
                optionals.set(38);
            }
            if (struct.hasIsPrimaryAttribution()) {
                optionals.set(39);
            }
            if (struct.hasHttpReferrer()) {
                optionals.set(40);
            }
            if (struct.hasOriginalUrl()) {
                optionals.set(41);
            }
            if (struct.hasDeeplinkUrl()) {
                optionals.set(42);
            }
            // Bit 43 is cid. Optional fields get bits like any other, so the mask has no separate
            // optional section.
            if (struct.hasCid()) {
                optionals.set(43);
            }
            // afSub6 takes bit 44; the bits stay one below the ids all the way to 59.
            if (struct.hasAfSub6()) {
                optionals.set(44);
            }
            if (struct.hasAfSub7()) {
                optionals.set(45);
            }
            if (struct.hasAfSub8()) {
                optionals.set(46);
            }
            if (struct.hasAfSub9()) {
                optionals.set(47);
            }
            if (struct.hasAttributedTouchTime()) {
                optionals.set(48);
            }
            if (struct.hasAfPrt()) {
                optionals.set(49);
            }
            if (struct.hasAfSiteId()) {
                optionals.set(50);
            }
            if (struct.hasWifi()) {
                optionals.set(51);
            }
            if (struct.hasCarrier()) {
                optionals.set(52);
            }
            if (struct.hasSdkVersion()) {
                optionals.set(53);
            }
            if (struct.hasAppVersion()) {
                optionals.set(54);
            }
            if (struct.hasUserAgent()) {
                optionals.set(55);
            }
            if (struct.hasGpReferrer()) {
                optionals.set(56);
            }
            // Bits 57 to 59 are the timezone trio, the top of the 60-bit range.
            if (struct.hasInstallTimeSelectedTimezone()) {
                optionals.set(57);
            }
            if (struct.hasEventTimeSelectedTimezone()) {
                optionals.set(58);
            }
            if (struct.hasSelectedTimezone()) {
                optionals.set(59);
            }
            // Writes the mask as ceil(60 / 8) = 8 bytes. read must ask for the same width of 60 to
            // consume exactly those bytes.
            oprot.writeBitSet(optionals, 60);
            // Values follow in the same order as the bits. Skipping or reordering one here would
            // shift every later string onto the wrong field when read.
            if (struct.hasInstallTime()) {
                oprot.writeString(struct.installTime);
            }
            if (struct.hasEventTime()) {
                oprot.writeString(struct.eventTime);
            }
            if (struct.hasEventName()) {
                oprot.writeString(struct.eventName);
            }
            if (struct.hasEventValue()) {
                oprot.writeString(struct.eventValue);
            }
            if (struct.hasEventRevenue()) {
                oprot.writeString(struct.eventRevenue);
            }
            if (struct.hasEventRevenueCurrency()) {
                oprot.writeString(struct.eventRevenueCurrency);
            }
            if (struct.hasEventRevenueUsd()) {
                oprot.writeString(struct.eventRevenueUsd);
            }
            if (struct.hasCostValue()) {
                oprot.writeString(struct.costValue);
            }
            if (struct.hasCostCurrency()) {
                oprot.writeString(struct.costCurrency);
            }
            if (struct.hasMediaSource()) {
                oprot.writeString(struct.mediaSource);
            }
            if (struct.hasChannel()) {
                oprot.writeString(struct.channel);
            }
            if (struct.hasCampaign()) {
                oprot.writeString(struct.campaign);
            }
            if (struct.hasCampaignId()) {
                oprot.writeString(struct.campaignId);
            }
            if (struct.hasAdset()) {
                oprot.writeString(struct.adset);
            }
            if (struct.hasAdsetId()) {
                oprot.writeString(struct.adsetId);
            }
            if (struct.hasAd()) {
                oprot.writeString(struct.ad);
            }
            if (struct.hasAdId()) {
                oprot.writeString(struct.adId);
            }
            if (struct.hasAdType()) {
                oprot.writeString(struct.adType);
            }
            // afSub1's value comes 19th if every earlier field is set; in general its position is
            // the count of set bits before bit 18, plus one.
            if (struct.hasAfSub1()) {
                oprot.writeString(struct.afSub1);
            }
            if (struct.hasAfSub2()) {
                oprot.writeString(struct.afSub2);
            }
            if (struct.hasAfSub3()) {
                oprot.writeString(struct.afSub3);
            }
            if (struct.hasAfSub4()) {
                oprot.writeString(struct.afSub4);
            }
            if (struct.hasAfSub5()) {
                oprot.writeString(struct.afSub5);
            }
            if (struct.hasContributorMediaSource1()) {
                oprot.writeString(struct.contributorMediaSource1);
            }
            if (struct.hasContributorMediaSource2()) {
                oprot.writeString(struct.contributorMediaSource2);
            }
            if (struct.hasContributorMediaSource3()) {
                oprot.writeString(struct.contributorMediaSource3);
            }
            if (struct.hasContributorCampaign1()) {
                oprot.writeString(struct.contributorCampaign1);
            }
            if (struct.hasContributorCampaign2()) {
                oprot.writeString(struct.contributorCampaign2);
            }
            if (struct.hasContributorCampaign3()) {
                oprot.writeString(struct.contributorCampaign3);
            }
            if (struct.hasCountryCode()) {
                oprot.writeString(struct.countryCode);
            }
            if (struct.hasCity()) {
                oprot.writeString(struct.city);
            }
            if (struct.hasAppsflyerId()) {
                oprot.writeString(struct.appsflyerId);
            }
            if (struct.hasAndroidId()) {
                oprot.writeString(struct.androidId);
            }
            if (struct.hasAdvertisingId()) {
                oprot.writeString(struct.advertisingId);
            }
            if (struct.hasIdfa()) {
                oprot.writeString(struct.idfa);
            }
            if (struct.hasIdfv()) {
                oprot.writeString(struct.idfv);
            }
            if (struct.hasPlatform()) {
                oprot.writeString(struct.platform);
            }
            if (struct.hasOsVersion()) {
                oprot.writeString(struct.osVersion);
            }
            if (struct.hasIsRetargeting()) {
                oprot.writeString(struct.isRetargeting);
            }
            if (struct.hasIsPrimaryAttribution()) {
                oprot.writeString(struct.isPrimaryAttribution);
            }
            if (struct.hasHttpReferrer()) {
                oprot.writeString(struct.httpReferrer);
            }
            if (struct.hasOriginalUrl()) {
                oprot.writeString(struct.originalUrl);
            }
            if (struct.hasDeeplinkUrl()) {
                oprot.writeString(struct.deeplinkUrl);
            }
            // cid's value sits between deeplinkUrl's and afSub6's, matching bit 43.
            if (struct.hasCid()) {
                oprot.writeString(struct.cid);
            }
            if (struct.hasAfSub6()) {
                oprot.writeString(struct.afSub6);
            }
            if (struct.hasAfSub7()) {
                oprot.writeString(struct.afSub7);
            }
            if (struct.hasAfSub8()) {
                oprot.writeString(struct.afSub8);
            }
            if (struct.hasAfSub9()) {
                oprot.writeString(struct.afSub9);
            }
            if (struct.hasAttributedTouchTime()) {
                oprot.writeString(struct.attributedTouchTime);
            }
            if (struct.hasAfPrt()) {
                oprot.writeString(struct.afPrt);
            }
            if (struct.hasAfSiteId()) {
                oprot.writeString(struct.afSiteId);
            }
            if (struct.hasWifi()) {
                oprot.writeString(struct.wifi);
            }
            if (struct.hasCarrier()) {
                oprot.writeString(struct.carrier);
            }
            if (struct.hasSdkVersion()) {
                oprot.writeString(struct.sdkVersion);
            }
            if (struct.hasAppVersion()) {
                oprot.writeString(struct.appVersion);
            }
            if (struct.hasUserAgent()) {
                oprot.writeString(struct.userAgent);
            }
            if (struct.hasGpReferrer()) {
                oprot.writeString(struct.gpReferrer);
            }
            // The three optional values are written last, matching bits 57 to 59.
            if (struct.hasInstallTimeSelectedTimezone()) {
                oprot.writeString(struct.installTimeSelectedTimezone);
            }
            if (struct.hasEventTimeSelectedTimezone()) {
                oprot.writeString(struct.eventTimeSelectedTimezone);
            }
            if (struct.hasSelectedTimezone()) {
                oprot.writeString(struct.selectedTimezone);
            }
        }

        /**
         * Reverses write: reads the mask, then one string per set bit in ascending bit order.
         * Fields whose bit is clear are left untouched, not reset to null.
         */
        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            // The cast assumes base is this type.
            MVAppFlyerPushInfo struct = (MVAppFlyerPushInfo) base;
            // Safe for the same reason as in write: only TTupleProtocol selects this scheme.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Width 60 must equal the writer's. A different width would misalign the mask bytes
            // and the first string.
            BitSet incoming = iprot.readBitSet(60);
            // Bit 0 maps to installTime. Each following test consumes a string only when its bit
            // is set.
            if (incoming.get(0)) {
                // String order matters: this read takes the first value after the mask only
                // because installTime is the first bit.
                struct.installTime = iprot.readString();
            }
            if (incoming.get(1)) {
                struct.eventTime = iprot.readString();
            }
            if (incoming.get(2)) {
                struct.eventName = iprot.readString();
            }
            if (incoming.get(3)) {
                struct.eventValue = iprot.readString();
            }
            if (incoming.get(4)) {
                struct.eventRevenue = iprot.readString();
            }
            if (incoming.get(5)) {
                struct.eventRevenueCurrency = iprot.readString();
            }
            if (incoming.get(6)) {
                struct.eventRevenueUsd = iprot.readString();
            }
            if (incoming.get(7)) {
                struct.costValue = iprot.readString();
            }
            if (incoming.get(8)) {
                struct.costCurrency = iprot.readString();
            }
            if (incoming.get(9)) {
                struct.mediaSource = iprot.readString();
            }
            if (incoming.get(10)) {
                struct.channel = iprot.readString();
            }
            if (incoming.get(11)) {
                struct.campaign = iprot.readString();
            }
            if (incoming.get(12)) {
                struct.campaignId = iprot.readString();
            }
            if (incoming.get(13)) {
                struct.adset = iprot.readString();
            }
            if (incoming.get(14)) {
                struct.adsetId = iprot.readString();
            }
            if (incoming.get(15)) {
                struct.ad = iprot.readString();
            }
            if (incoming.get(16)) {
                struct.adId = iprot.readString();
            }
            if (incoming.get(17)) {
                struct.adType = iprot.readString();
            }
            if (incoming.get(18)) {
                // Bit 18 fills afSub1 (id 19), matching the bit set in write.
                struct.afSub1 = iprot.readString();
            }
            if (incoming.get(19)) {
                struct.afSub2 = iprot.readString();
            }
            if (incoming.get(20)) {
                struct.afSub3 = iprot.readString();
            }
            if (incoming.get(21)) {
                struct.afSub4 = iprot.readString();
            }
            if (incoming.get(22)) {
                struct.afSub5 = iprot.readString();
            }
            if (incoming.get(23)) {
                struct.contributorMediaSource1 = iprot.readString();
            }
            if (incoming.get(24)) {
                struct.contributorMediaSource2 = iprot.readString();
            }
            if (incoming.get(25)) {
                struct.contributorMediaSource3 = iprot.readString();
            }
            if (incoming.get(26)) {
                struct.contributorCampaign1 = iprot.readString();
            }
            if (incoming.get(27)) {
                struct.contributorCampaign2 = iprot.readString();
            }
            if (incoming.get(28)) {
                struct.contributorCampaign3 = iprot.readString();
            }
            if (incoming.get(29)) {
                struct.countryCode = iprot.readString();
            }
            if (incoming.get(30)) {
                // Bit 30 fills city (id 31). With the mask from the two-field example in write,
                // this is the second and last string read.
                struct.city = iprot.readString();
            }
            if (incoming.get(31)) {
                struct.appsflyerId = iprot.readString();
            }
            if (incoming.get(32)) {
                struct.androidId = iprot.readString();
            }
            if (incoming.get(33)) {
                struct.advertisingId = iprot.readString();
            }
            if (incoming.get(34)) {
                struct.idfa = iprot.readString();
            }
            if (incoming.get(35)) {
                struct.idfv = iprot.readString();
            }
            if (incoming.get(36)) {
                struct.platform = iprot.readString();
            }
            if (incoming.get(37)) {
                struct.osVersion = iprot.readString();
            }
            if (incoming.get(38)) {
                struct.isRetargeting = iprot.readString();
            }
            if (incoming.get(39)) {
                struct.isPrimaryAttribution = iprot.readString();
            }
            if (incoming.get(40)) {
                struct.httpReferrer = iprot.readString();
            }
            if (incoming.get(41)) {
                struct.originalUrl = iprot.readString();
            }
            if (incoming.get(42)) {
                struct.deeplinkUrl = iprot.readString();
            }
            if (incoming.get(43)) {
                // Bit 43 fills cid, between deeplinkUrl and afSub6 in the value order.
                struct.cid = iprot.readString();
            }
            if (incoming.get(44)) {
                // Bit 44 fills afSub6; the numbered family is read in two separate runs, like the
                // ids.
                struct.afSub6 = iprot.readString();
            }
            if (incoming.get(45)) {
                struct.afSub7 = iprot.readString();
            }
            if (incoming.get(46)) {
                struct.afSub8 = iprot.readString();
            }
            if (incoming.get(47)) {
                struct.afSub9 = iprot.readString();
            }
            if (incoming.get(48)) {
                struct.attributedTouchTime = iprot.readString();
            }
            if (incoming.get(49)) {
                struct.afPrt = iprot.readString();
            }
            if (incoming.get(50)) {
                struct.afSiteId = iprot.readString();
            }
            if (incoming.get(51)) {
                struct.wifi = iprot.readString();
            }
            if (incoming.get(52)) {
                struct.carrier = iprot.readString();
            }
            if (incoming.get(53)) {
                struct.sdkVersion = iprot.readString();
            }
            if (incoming.get(54)) {
                struct.appVersion = iprot.readString();
            }
            if (incoming.get(55)) {
                struct.userAgent = iprot.readString();
            }
            if (incoming.get(56)) {
                struct.gpReferrer = iprot.readString();
            }
            // Bits 57 to 59 fill the three timezone fields, the last values in the stream.
            if (incoming.get(57)) {
                struct.installTimeSelectedTimezone = iprot.readString();
            }
            if (incoming.get(58)) {
                struct.eventTimeSelectedTimezone = iprot.readString();
            }
            if (incoming.get(59)) {
                // After this read the transport is positioned just past this struct's last value.
                struct.selectedTimezone = iprot.readString();
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * isSet takes the field enum; the has* methods above use the non-null rule, which equals,
   * hashCode, compareTo and both schemes share.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  /**
   * getFieldValue, setFieldValue and clear all hand this struct and the _Fields constant to
   * StructFields rather than touching the public fields here.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
