/*
 * Converts a multi-leg journey summary between JSON and the model. The summary is made of a
 * journey id and the agency ids of the previous and next transfer, all three plain strings.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.models.ticket.MultiLegJourneySummary;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiLegJourneySummaryConverter extends BaseConverter<MultiLegJourneySummary> {

    private final JsonConverterUtils jsonConverterUtils;

    public MultiLegJourneySummaryConverter(JsonConverterUtils jsonConverterUtils) {
        super(MultiLegJourneySummary.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public MultiLegJourneySummary convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // Constructor order is journey id, then previous agency id, then next agency id. Because
        // all three are strings, swapping the last two reads would still compile and would
        // silently flip the transfer direction.
        return new MultiLegJourneySummary(
            jsonConverterUtils.getString(jsonObject, "multiLegJourneyId"),
                jsonConverterUtils.getString(jsonObject, "previousTransferAgencyId"),
                jsonConverterUtils.getString(jsonObject, "nextTransferAgencyId")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(MultiLegJourneySummary model) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The three keys mirror the reader's, so a written summary reads back to the same fields.
        jsonConverterUtils.putString(jsonObject, "multiLegJourneyId", model.getMultiLegJourneyId());
        jsonConverterUtils.putString(jsonObject, "previousTransferAgencyId", model.getPreviousTransferAgencyId());
        jsonConverterUtils.putString(jsonObject, "nextTransferAgencyId", model.getNextTransferAgencyId());
        return jsonObject;
    }
}
