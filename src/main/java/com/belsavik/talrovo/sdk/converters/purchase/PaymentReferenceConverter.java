/*
 * Converts a payment reference to and from JSON. The amount, the new card and the saved card are
 * nested objects handed to JsonConverterUtils with their model classes, and the four string fields
 * are copied under the same keys. Reading passes seven values to the constructor in a fixed order,
 * and writing emits the same keys in the same order.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.NewCardConfirmation;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentReference;
import com.belsavik.talrovo.sdk.internal.models.purchase.SavedCardConfirmation;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts the reference of one payment of a purchase.
 */
public class PaymentReferenceConverter extends BaseConverter<PaymentReference> {

    private final JsonConverterUtils jsonConverterUtils;

    public PaymentReferenceConverter(final JsonConverterUtils jsonConverterUtils) {
        super(PaymentReference.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public PaymentReference convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The arguments must stay in the constructor's order: amount, merchant reference, new
        // card, psp reference, psp type, saved card, status. Four of them are strings, so swapping
        // two of those would still compile but would put values in the wrong fields.
        return new PaymentReference(
                jsonConverterUtils.getJSONObject(jsonObject, "amount", Price.class),
                jsonConverterUtils.getString(jsonObject, "merchantReference"),
                jsonConverterUtils.getJSONObject(jsonObject, "newCard", NewCardConfirmation.class),
                jsonConverterUtils.getString(jsonObject, "pspReference"),
                jsonConverterUtils.getString(jsonObject, "pspType"),
                jsonConverterUtils.getJSONObject(jsonObject, "savedCard", SavedCardConfirmation.class),
                jsonConverterUtils.getString(jsonObject, "status"));
    }

    @Override
    public JSONObject convertModelToJSONObject(final PaymentReference model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // The new card and the saved card are both written whatever their values; this converter
        // does not choose between them.
        jsonConverterUtils.putJSONObject(jsonObject, "amount", model.getAmount());
        jsonConverterUtils.putString(jsonObject, "merchantReference", model.getMerchantReference());
        jsonConverterUtils.putJSONObject(jsonObject, "newCard", model.getNewCard());
        jsonConverterUtils.putString(jsonObject, "pspReference", model.getPspReference());
        jsonConverterUtils.putString(jsonObject, "pspType", model.getPspType());
        jsonConverterUtils.putJSONObject(jsonObject, "savedCard", model.getSavedCard());
        // The status is the last key on both sides, matching the last constructor argument.
        jsonConverterUtils.putString(jsonObject, "status", model.getStatus());
        return jsonObject;
    }
}
