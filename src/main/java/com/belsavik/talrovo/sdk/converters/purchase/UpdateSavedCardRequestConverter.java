/*
 * Converts a saved card update request to and from JSON. It holds four strings (cardholderName,
 * firstName, lastName, expiryDate) and a nested Address under "address". The address is converted
 * by its class through the shared utils, with AddressConverter registered in the same provider.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.Address;
import com.belsavik.talrovo.sdk.internal.models.purchase.UpdateSavedCardRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSavedCardRequestConverter extends BaseConverter<UpdateSavedCardRequest> {

    private final JsonConverterUtils jsonConverterUtils;

    public UpdateSavedCardRequestConverter(final JsonConverterUtils jsonConverterUtils) {
        super(UpdateSavedCardRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public UpdateSavedCardRequest convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The arguments are positional, with the address fourth, between the names and the expiry
        // date. The four string arguments can be reordered without a compile error, so their order
        // must match the model constructor.
        return new UpdateSavedCardRequest(
                jsonConverterUtils.getString(jsonObject, "cardholderName"),
                jsonConverterUtils.getString(jsonObject, "firstName"),
                jsonConverterUtils.getString(jsonObject, "lastName"),
                jsonConverterUtils.getJSONObject(jsonObject, "address", Address.class),
                jsonConverterUtils.getString(jsonObject, "expiryDate")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final UpdateSavedCardRequest createCardRequest) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // The keys written here match those read above one for one, in the same order.
        jsonConverterUtils.putString(jsonObject, "cardholderName", createCardRequest.getCardholderName());
        jsonConverterUtils.putString(jsonObject, "firstName", createCardRequest.getFirstName());
        jsonConverterUtils.putString(jsonObject, "lastName", createCardRequest.getLastName());
        jsonConverterUtils.putJSONObject(jsonObject, "address", createCardRequest.getAddress());
        jsonConverterUtils.putString(jsonObject, "expiryDate", createCardRequest.getExpiryDate());
        return jsonObject;
    }
}
