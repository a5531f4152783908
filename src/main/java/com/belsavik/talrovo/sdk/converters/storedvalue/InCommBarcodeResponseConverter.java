/*
 * Converts an InCommBarcodeResponse to and from JSON with a barcode string and an expirationDate
 * number.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.InCommBarcodeResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class InCommBarcodeResponseConverter extends BaseConverter<InCommBarcodeResponse> {

    private final JsonConverterUtils jsonConverterUtils;

    public InCommBarcodeResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(InCommBarcodeResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public InCommBarcodeResponse convertJSONObjectToModel(final JSONObject input)
            throws JSONException {
        // expirationDate is read with getLong rather than getDateFromISOTimestamp, so it stays a
        // raw number, unlike the dates in AutoloadInternal. Its unit is not interpreted here.
        return new InCommBarcodeResponse(
                jsonConverterUtils.getString(
                        input,
                        "barcode"
                ),
                jsonConverterUtils.getLong(
                        input,
                        "expirationDate"
                )
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final InCommBarcodeResponse input)
            throws JSONException {

        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "barcode", input.getBarcode());
        // Writes expirationDate back with putLong, which matches the read side, so the number
        // passes through unchanged.
        jsonConverterUtils.putLong(jsonObject, "expirationDate", input.getExpirationDate());

        return jsonObject;
    }
}
