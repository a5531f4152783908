/*
 * Converts a public user account, holding a username, an account id and an email address, to and
 * from a flat JSONObject through the injected JsonConverterUtils. Both directions share the same
 * three key constants.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.models.account.UserAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts user accounts to and from JSONObjects.
 */
public class UserAccountConverter extends BaseConverter<UserAccount> {
    /**
     * These key strings are the same ones the external login response converter uses for the
     * username, account id and email address, so both JSON shapes name these fields alike.
     */
    private static final String USERNAME = "username";
    private static final String ACCOUNT_ID = "accountId";
    private static final String EMAIL_ADDRESS = "emailAddress";

    private final JsonConverterUtils jsonConverterUtils;

    public UserAccountConverter(final JsonConverterUtils jsonConverterUtils) {
        super(UserAccount.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public UserAccount convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // All three arguments are strings passed by position, so this order must follow the
        // UserAccount constructor; a mismatch would compile but silently swap the values.
        return new UserAccount (
            jsonConverterUtils.getString(jsonObject, USERNAME),
            jsonConverterUtils.getString(jsonObject, ACCOUNT_ID),
            jsonConverterUtils.getString(jsonObject, EMAIL_ADDRESS)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(UserAccount serializable) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, USERNAME, serializable.getUsername());
        jsonConverterUtils.putString(jsonObject, ACCOUNT_ID, serializable.getAccountId());
        jsonConverterUtils.putString(jsonObject, EMAIL_ADDRESS, serializable.getEmailAddress());
        return jsonObject;
    }
}
