/*
 * Converts one payment transaction to and from JSON as twelve values. Four are nested objects
 * handed to JsonConverterUtils with their model classes: the amount, the new card, the 3-D Secure
 * challenge response and the saved card. The other eight are strings copied under the same keys.
 * Reading passes the values to the constructor in a fixed order, and writing emits the same keys
 * in that same order.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.NewCardConfirmation;
import com.belsavik.talrovo.sdk.internal.models.purchase.Pay3DSChallengeResponse;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentTransaction;
import com.belsavik.talrovo.sdk.internal.models.purchase.SavedCardConfirmation;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts one payment transaction of a purchase.
 */
public class PaymentTransactionConverter extends BaseConverter<PaymentTransaction> {

    private final JsonConverterUtils jsonConverterUtils;

    public PaymentTransactionConverter(final JsonConverterUtils jsonConverterUtils) {
        super(PaymentTransaction.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public PaymentTransaction convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // Eight of the twelve constructor arguments are strings, so the compiler cannot catch a
        // swap between them; this order has to match PaymentTransaction's constructor. The key
        // "backAccountNumber" is used exactly as it stands.
        return new PaymentTransaction(
                jsonConverterUtils.getJSONObject(jsonObject, "amount", Price.class),
                jsonConverterUtils.getString(jsonObject, "backAccountNumber"),
                jsonConverterUtils.getString(jsonObject, "cardType"),
                jsonConverterUtils.getString(jsonObject, "fundingSource"),
                jsonConverterUtils.getString(jsonObject, "merchantReference"),
                jsonConverterUtils.getJSONObject(jsonObject, "newCard", NewCardConfirmation.class),
                jsonConverterUtils.getJSONObject(jsonObject, "pay3DSChallengeResponse", Pay3DSChallengeResponse.class),
                jsonConverterUtils.getString(jsonObject, "postCode"),
                jsonConverterUtils.getString(jsonObject, "pspReference"),
                jsonConverterUtils.getString(jsonObject, "pspType"),
                jsonConverterUtils.getJSONObject(jsonObject, "savedCard", SavedCardConfirmation.class),
                jsonConverterUtils.getString(jsonObject, "status"));
    }

    @Override
    public JSONObject convertModelToJSONObject(final PaymentTransaction model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putJSONObject(jsonObject, "amount", model.getAmount());
        // Writing uses the same "backAccountNumber" key as reading. Changing it on only one side
        // drops the value on a round trip.
        jsonConverterUtils.putString(jsonObject, "backAccountNumber", model.getBackAccountNumber());
        jsonConverterUtils.putString(jsonObject, "cardType", model.getCardType());
        jsonConverterUtils.putString(jsonObject, "fundingSource", model.getFundingSource());
        jsonConverterUtils.putString(jsonObject, "merchantReference", model.getMerchantReference());
        jsonConverterUtils.putJSONObject(jsonObject, "newCard", model.getNewCard());
        // The 3-D Secure challenge response is a nested object under "pay3DSChallengeResponse",
        // handled the same way as the two card confirmations.
        jsonConverterUtils.putJSONObject(jsonObject, "pay3DSChallengeResponse", model.getPay3DSChallengeResponse());
        jsonConverterUtils.putString(jsonObject, "postCode", model.getPostCode());
        jsonConverterUtils.putString(jsonObject, "pspReference", model.getPspReference());
        jsonConverterUtils.putString(jsonObject, "pspType", model.getPspType());
        jsonConverterUtils.putJSONObject(jsonObject, "savedCard", model.getSavedCard());
        // The status closes both lists, so the read and write orders stay aligned with the
        // constructor.
        jsonConverterUtils.putString(jsonObject, "status", model.getStatus());
        return jsonObject;
    }
}
