/*
 * Converts AccountLoginResult to and from JSON as a nested value rather than a broker message, so
 * it extends BaseConverter directly. The model holds an additionalInfo object, typed as
 * AdditionalInfo, and a reason string.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.account.AccountLoginResult;
import com.belsavik.talrovo.sdk.internal.models.account.AdditionalInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountLoginResultConverter extends BaseConverter<AccountLoginResult> {

    private final JsonConverterUtils jsonConverterUtils;

    public AccountLoginResultConverter(final JsonConverterUtils jsonConverterUtils) {
        // Unlike the broker converters, the base constructor receives only the model class and no
        // JsonConverterUtils, so this class keeps its own reference for every field access.
        super(AccountLoginResult.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AccountLoginResult convertJSONObjectToModel(final JSONObject jsonObject)
        throws JSONException {
        final AccountLoginResult model = new AccountLoginResult();
        // additionalInfo is read as a nested object of type AdditionalInfo, the model that
        // AdditionalInfoConverter in the provider list covers.
        model.setAdditionalInfo(jsonConverterUtils.getJSONObject(jsonObject, "additionalInfo",
                AdditionalInfo.class));
        model.setReason(jsonConverterUtils.getString(jsonObject, "reason"));
        return model;
    }

    @Override
    public JSONObject convertModelToJSONObject(final AccountLoginResult accountLoginResult)
        throws JSONException {

        JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putJSONObject(jsonObject, "additionalInfo",
                accountLoginResult.getAdditionalInfo());
        jsonConverterUtils.putString(jsonObject, "reason", accountLoginResult.getReason());

        return jsonObject;
    }
}
