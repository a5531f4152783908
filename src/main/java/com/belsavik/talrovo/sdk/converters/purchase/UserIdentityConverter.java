/*
 * Converts a user identity to and from JSON with two string fields, "appId" and "accountId". The
 * V1 and stored value purchase request converters read a UserIdentity under their "userIdentity"
 * key.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.models.purchase.UserIdentity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserIdentityConverter extends BaseConverter<UserIdentity> {

    private final JsonConverterUtils jsonConverterUtils;

    public UserIdentityConverter(final JsonConverterUtils jsonConverterUtils) {
        super(UserIdentity.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public UserIdentity convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // appId comes before accountId, matching the model constructor. Both are strings, so
        // swapping them compiles and exchanges the two IDs.
        return new UserIdentity(
                jsonConverterUtils.getString(jsonObject, "appId"),
                jsonConverterUtils.getString(jsonObject, "accountId"));
    }

    @Override
    public JSONObject convertModelToJSONObject(final UserIdentity userIdentity) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // Writes the same two keys, in the same order as the read.
        jsonConverterUtils.putString(jsonObject, "appId", userIdentity.getAppId());
        jsonConverterUtils.putString(jsonObject, "accountId", userIdentity.getAccountId());
        return jsonObject;
    }
}
