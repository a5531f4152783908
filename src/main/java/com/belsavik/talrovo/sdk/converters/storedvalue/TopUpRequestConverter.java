/*
 * Converts a top-up request between its model and a JSON object with three string keys,
 * "ledgerPosition", "reason" and "svaId", plus a nested "transactionMetadata" object. Parsing
 * reads each key through the shared JsonConverterUtils and passes the values to the TopUpRequest
 * constructor by position. Serialising reads the model's getters and writes them under the same
 * keys, with the metadata handed to the helper as a nested object.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.TopUpRequest;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.TopUpRequestMetadata;

import org.json.JSONException;
import org.json.JSONObject;

public class TopUpRequestConverter extends BaseConverter<TopUpRequest> {

    private static final String SVA_ID_FIELD_NAME = "svaId";
    private static final String LEDGER_POSITION_FIELD_NAME = "ledgerPosition";
    private static final String REASON_FIELD_NAME = "reason";
    private static final String TRANSACTION_METADATA_FIELD_NAME = "transactionMetadata";

    private final JsonConverterUtils jsonConverterUtils;

    public TopUpRequestConverter(JsonConverterUtils jsonConverterUtils) {
        super(TopUpRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TopUpRequest convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // Three of the four constructor arguments are Strings, so the named locals keep the
        // positional order ledgerPosition, reason, metadata, svaId visible; swapping two of the
        // strings would still compile but fill the wrong fields.
        String ledgerPosition = jsonConverterUtils.getString(jsonObject, LEDGER_POSITION_FIELD_NAME);
        String reason = jsonConverterUtils.getString(jsonObject, REASON_FIELD_NAME);
        TopUpRequestMetadata transactionMetadata = jsonConverterUtils
                .getJSONObject(jsonObject, TRANSACTION_METADATA_FIELD_NAME,
                        TopUpRequestMetadata.class);
        String svaId = jsonConverterUtils.getString(jsonObject, SVA_ID_FIELD_NAME);

        return new TopUpRequest(ledgerPosition, reason, transactionMetadata, svaId);
    }

    @Override
    public JSONObject convertModelToJSONObject(TopUpRequest model) throws JSONException {
        // The order of these puts carries no meaning for the resulting JSON object; only the key
        // names matter.
        JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, LEDGER_POSITION_FIELD_NAME, model.getLedgerPosition());
        jsonConverterUtils.putString(jsonObject, REASON_FIELD_NAME, model.getReason());
        jsonConverterUtils.putJSONObject(jsonObject, TRANSACTION_METADATA_FIELD_NAME,
                model.getTransactionMetadata());
        jsonConverterUtils.putString(jsonObject, SVA_ID_FIELD_NAME, model.getSvaId());

        return jsonObject;
    }
}
