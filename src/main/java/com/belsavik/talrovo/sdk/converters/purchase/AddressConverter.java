/*
 * Maps a postal address between its JSON form and the Address model, in both directions. Reading
 * pulls five string values out of a JSONObject and passes them in order to the Address
 * constructor. Writing builds a new JSONObject from the model's getters. All typed access goes
 * through the JsonConverterUtils instance given to the constructor, so the two methods share
 * nothing beyond it and the key constants.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.Address;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressConverter extends BaseConverter<Address> {

    /**
     * Each key is used by both the read and the write, so renaming one changes the JSON on both
     * sides.
     */
    private static final String ADDRESS_LINE_1 = "addressLine1";
    private static final String CITY = "city";
    private static final String STATE = "state";
    private static final String POST_CODE = "postCode";
    private static final String COUNTRY_CODE = "countryCode";

    private final JsonConverterUtils jsonConverterUtils;

    public AddressConverter(JsonConverterUtils jsonConverterUtils) {
        super(Address.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Address convertJSONObjectToModel(JSONObject json) throws JSONException {
        // The arguments are positional: line one, city, state, post code, country code. All five
        // are strings, so swapping two getString calls would compile and silently swap the fields.
        return new Address(
                jsonConverterUtils.getString(json, ADDRESS_LINE_1),
                jsonConverterUtils.getString(json, CITY),
                jsonConverterUtils.getString(json, STATE),
                jsonConverterUtils.getString(json, POST_CODE),
                jsonConverterUtils.getString(json, COUNTRY_CODE));
    }

    @Override
    public JSONObject convertModelToJSONObject(Address address) throws JSONException {
        JSONObject json = new JSONObject();
        jsonConverterUtils.putString(json, ADDRESS_LINE_1, address.getAddressLine1());
        jsonConverterUtils.putString(json, CITY, address.getCity());
        jsonConverterUtils.putString(json, STATE, address.getState());
        jsonConverterUtils.putString(json, POST_CODE, address.getPostCode());
        jsonConverterUtils.putString(json, COUNTRY_CODE, address.getCountryCode());
        return json;
    }
}
