/*
 * Maps a Payment model to and from a JSON object with four keys: amount, card, savedCard and
 * auth3dsOptions. Reading pulls each key through the shared JsonConverterUtils and hands it the
 * model class for each nested object. Writing puts the same four keys back from the model's
 * getters, so both methods must use the same key strings for a payment to round-trip.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.Auth3DSOptions;
import com.belsavik.talrovo.sdk.internal.models.purchase.NewCard;
import com.belsavik.talrovo.sdk.internal.models.purchase.Payment;
import com.belsavik.talrovo.sdk.internal.models.purchase.SavedCard;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConverter extends BaseConverter<Payment> {

    /**
     * Supplied by the caller and used for every typed read and write; the converter holds no other
     * state.
     */
    private final JsonConverterUtils jsonConverterUtils;

    public PaymentConverter(JsonConverterUtils jsonConverterUtils) {
        super(Payment.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Payment convertJSONObjectToModel(JSONObject obj) throws JSONException {
        // The arguments are positional, so their order must match Payment's constructor: amount,
        // new card, saved card, then auth3dsOptions.
        return new Payment(
                jsonConverterUtils.getInteger(obj, "amount"),
                jsonConverterUtils.getJSONObject(obj, "card", NewCard.class),
                jsonConverterUtils.getJSONObject(obj, "savedCard", SavedCard.class),
                jsonConverterUtils.getJSONObject(obj, "auth3dsOptions", Auth3DSOptions.class));
    }

    @Override
    public JSONObject convertModelToJSONObject(Payment model) throws JSONException {
        final JSONObject result = new JSONObject();
        jsonConverterUtils.putInteger(result, "amount", model.getAmount());
        jsonConverterUtils.putJSONObject(result, "card", model.getCard());
        jsonConverterUtils.putJSONObject(result, "savedCard", model.getSavedCard());
        jsonConverterUtils.putJSONObject(result, "auth3dsOptions", model.getAuth3DSOptions());
        return result;
    }

}
