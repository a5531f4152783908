/*
 * Converts a stored payment card between JSON and the CardInternal model. The card has seven
 * string fields, a nested Address, an array of missing-field names and a flag under mitEnabled.
 * Reading fills the constructor in a fixed positional order, and writing emits the same ten keys
 * from the model's getters. Two reads go beyond a plain mapping: the missing-fields array gets an
 * extra argument, and the flag is reduced to a plain true or false.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.Address;
import com.belsavik.talrovo.sdk.internal.models.purchase.CardInternal;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class CardInternalConverter extends BaseConverter<CardInternal> {

    private static final String CARD_TYPE = "cardType";
    private static final String CARDHOLDER_NAME = "cardholderName";
    private static final String EXPIRY_DATE = "expiryDate";
    private static final String LABEL = "label";
    private static final String FIRST_SIX = "firstSix";
    private static final String LAST_FOUR = "lastFour";
    private static final String SAVED_TOKEN = "savedToken";
    private static final String ADDRESS = "address";
    private static final String MISSING_FIELDS = "missingFields";
    private static final String MIT_ENABLED = "mitEnabled";

    private final JsonConverterUtils jsonConverterUtils;

    public CardInternalConverter(JsonConverterUtils jsonConverterUtils) {
        super(CardInternal.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public CardInternal convertJSONObjectToModel(JSONObject json) throws JSONException {
        // The first seven arguments are strings, and their order must match the constructor: type,
        // cardholder name, expiry, label, first six, last four, saved token. Only the
        // missingFields read passes a fourth argument, the JDK's shared immutable
        // Collections.EMPTY_LIST. The flag is wrapped in Boolean.TRUE.equals, so both null and
        // false give false. For example, if getBoolean yields null for a body with no mitEnabled
        // value, the card is built with the flag off.
        return new CardInternal(
                jsonConverterUtils.getString(json, CARD_TYPE),
                jsonConverterUtils.getString(json, CARDHOLDER_NAME),
                jsonConverterUtils.getString(json, EXPIRY_DATE),
                jsonConverterUtils.getString(json, LABEL),
                jsonConverterUtils.getString(json, FIRST_SIX),
                jsonConverterUtils.getString(json, LAST_FOUR),
                jsonConverterUtils.getString(json, SAVED_TOKEN),
                jsonConverterUtils.getJSONObject(json, ADDRESS, Address.class),
                jsonConverterUtils.getJSONArray(json, MISSING_FIELDS, String.class, Collections.EMPTY_LIST),
                Boolean.TRUE.equals(jsonConverterUtils.getBoolean(json, MIT_ENABLED))
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(CardInternal card) throws JSONException {
        JSONObject json = new JSONObject();
        jsonConverterUtils.putString(json, CARD_TYPE, card.getCardType());
        jsonConverterUtils.putString(json, CARDHOLDER_NAME, card.getCardholderName());
        jsonConverterUtils.putString(json, EXPIRY_DATE, card.getExpiryDate());
        jsonConverterUtils.putString(json, LABEL, card.getLabel());
        jsonConverterUtils.putString(json, FIRST_SIX, card.getFirstSix());
        jsonConverterUtils.putString(json, LAST_FOUR, card.getLastFour());
        jsonConverterUtils.putString(json, SAVED_TOKEN, card.getSavedToken());
        jsonConverterUtils.putJSONObject(json, ADDRESS, card.getAddress());
        // The missing-field names are written from getMissingFields under the same key the read
        // uses.
        jsonConverterUtils.putJSONArray(json, MISSING_FIELDS, card.getMissingFields());
        // The value passed here comes from the model rather than the source JSON. After a read and
        // then a write, a missing mitEnabled in the input is carried on as false.
        jsonConverterUtils.putBoolean(json, MIT_ENABLED, card.isMitEnabled());
        return json;
    }
}
