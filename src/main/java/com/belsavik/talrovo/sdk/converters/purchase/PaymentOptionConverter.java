/*
 * Maps a payment option to and from JSON. Reading passes seventeen values to the constructor in
 * its order, and writing emits the same keys in the same order from the getters. Cards, items,
 * providers and the stored value pots are nested models handed to JsonConverterUtils together with
 * their model class. The countries-to-states map is not passed to a utils call as a whole, so two
 * private helpers walk it one country at a time.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.CardInternal;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentOption;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentOptionSubitem;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentProvider;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.StoredValuePots;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a payment option; "countriesRequiringState" maps each country code to its list of
 * states, and missing flags read as false.
 */
public class PaymentOptionConverter extends BaseConverter<PaymentOption> {

    /**
     * The shared helper used for every field except the map of countries to states.
     */
    private final JsonConverterUtils jsonConverterUtils;

    public PaymentOptionConverter(final JsonConverterUtils jsonConverterUtils) {
        super(PaymentOption.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    /**
     * A missing map reads as null; each country's states are read as strings.
     */
    private Map<String, List<String>> getCountriesRequiringState(final JSONObject jsonObject)
            throws JSONException {
        // optJSONObject returns null when the key is absent, holds JSON null or holds a value that
        // is not an object. All three cases read as a null map instead of throwing.
        final JSONObject countries = jsonObject.optJSONObject("countriesRequiringState");
        if (countries == null) {
            return null;
        }
        // An empty JSON object gives an empty map rather than null, so "no countries" stays
        // distinct from "no map".
        final Map<String, List<String>> countriesRequiringState = new HashMap<>();
        // Keys are walked with JSONObject.keys(). For example, {"US":["CA","NY"],"CA":["ON"]}
        // gives two entries, with US mapped to [CA, NY] and CA mapped to [ON]. The HashMap keeps
        // no order, so the countries may be written back in a different order.
        final Iterator<String> countryCodes = countries.keys();
        while (countryCodes.hasNext()) {
            final String countryCode = countryCodes.next();
            // Each country's value is read as a list of String through the utils under that
            // country code, one put per key in the parsed object.
            countriesRequiringState.put(countryCode,
                    jsonConverterUtils.getJSONArray(countries, countryCode, String.class));
        }
        return countriesRequiringState;
    }

    private void putCountriesRequiringState(
            final JSONObject jsonObject,
            final Map<String, List<String>> countriesRequiringState) throws JSONException {
        // A null map is written as an explicit JSONObject.NULL instead of being left out, so the
        // key is always present. On reading, optJSONObject turns that NULL back into a null map,
        // so null survives the round trip.
        if (countriesRequiringState == null) {
            jsonObject.put("countriesRequiringState", JSONObject.NULL);
            return;
        }
        final JSONObject countries = new JSONObject();
        // Each entry becomes an array under its country code inside a new object; an empty map
        // writes {}.
        for (final Map.Entry<String, List<String>> country : countriesRequiringState.entrySet()) {
            jsonConverterUtils.putJSONArray(countries, country.getKey(), country.getValue());
        }
        jsonObject.put("countriesRequiringState", countries);
    }

    @Override
    public PaymentOption convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The two flags are wrapped in Boolean.TRUE.equals, so a null from getBoolean becomes
        // false and only Boolean.TRUE gives true. minSplitAmount is passed as read, with no
        // default. The map helper sits in fourth place because the constructor takes it between
        // cards and items.
        return new PaymentOption(
                Boolean.TRUE.equals(jsonConverterUtils.getBoolean(jsonObject, "ableToSave")),
                Boolean.TRUE.equals(jsonConverterUtils.getBoolean(jsonObject, "supports3ds")),
                jsonConverterUtils.getJSONArray(jsonObject, "cards", CardInternal.class),
                getCountriesRequiringState(jsonObject),
                jsonConverterUtils.getJSONArray(jsonObject, "items", PaymentOptionSubitem.class),
                jsonConverterUtils.getJSONArray(jsonObject, "providers", PaymentProvider.class),
                jsonConverterUtils.getJSONArray(jsonObject, "requiredFields", String.class),
                jsonConverterUtils.getJSONArray(jsonObject, "editableFields", String.class),
                jsonConverterUtils.getString(jsonObject, "type"),
                jsonConverterUtils.getJSONObject(jsonObject, "storedValuePots", StoredValuePots.class),
                jsonConverterUtils.getString(jsonObject, "storedValueHealthStatus"),
                jsonConverterUtils.getString(jsonObject, "ledgerPosition"),
                jsonConverterUtils.getLong(jsonObject, "minSplitAmount"),
                jsonConverterUtils.getJSONArray(jsonObject, "networks", String.class),
                jsonConverterUtils.getString(jsonObject, "gateway"),
                jsonConverterUtils.getString(jsonObject, "gatewayMerchantId"),
                jsonConverterUtils.getJSONArray(jsonObject, "methods", String.class));
    }

    @Override
    public JSONObject convertModelToJSONObject(final PaymentOption model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putBoolean(jsonObject, "ableToSave", model.isAbleToSave());
        jsonConverterUtils.putBoolean(jsonObject, "supports3ds", model.supports3ds());
        jsonConverterUtils.putJSONArray(jsonObject, "cards", model.getCards());
        // The map is written by the helper instead of putJSONArray, and it sits between cards and
        // items to match the read order.
        putCountriesRequiringState(jsonObject, model.getCountriesRequiringState());
        jsonConverterUtils.putJSONArray(jsonObject, "items", model.getItems());
        jsonConverterUtils.putJSONArray(jsonObject, "providers", model.getProviders());
        jsonConverterUtils.putJSONArray(jsonObject, "requiredFields", model.getRequiredFields());
        jsonConverterUtils.putJSONArray(jsonObject, "editableFields", model.getEditableFields());
        jsonConverterUtils.putString(jsonObject, "type", model.getType());
        jsonConverterUtils.putJSONObject(jsonObject, "storedValuePots", model.getStoredValuePots());
        jsonConverterUtils.putString(jsonObject, "storedValueHealthStatus", model.getStoredValueHealthStatus());
        jsonConverterUtils.putString(jsonObject, "ledgerPosition", model.getLedgerPosition());
        jsonConverterUtils.putLong(jsonObject, "minSplitAmount", model.getMinSplitAmount());
        jsonConverterUtils.putJSONArray(jsonObject, "networks", model.getNetworks());
        jsonConverterUtils.putString(jsonObject, "gateway", model.getGateway());
        jsonConverterUtils.putString(jsonObject, "gatewayMerchantId", model.getGatewayMerchantId());
        jsonConverterUtils.putJSONArray(jsonObject, "methods", model.getMethods());
        return jsonObject;
    }
}
