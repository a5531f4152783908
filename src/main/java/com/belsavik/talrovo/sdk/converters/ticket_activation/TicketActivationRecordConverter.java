/*
 * Converts a TicketActivationRecord to and from a flat JSON object with three short keys: "id" for
 * the ticket id, "ts" for the timestamp as a long and "c" for the activation count as an integer.
 * Both directions use the same keys, so a record written here reads back with the same values.
 */
package com.belsavik.talrovo.sdk.converters.ticket_activation;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link BaseConverter} for {@link TicketActivationRecord} models.
 *
 */
public class TicketActivationRecordConverter extends BaseConverter<TicketActivationRecord> {

    private final JsonConverterUtils jsonConverterUtils;

    public TicketActivationRecordConverter(final JsonConverterUtils jsonConverterUtils) {
        super(TicketActivationRecord.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TicketActivationRecord convertJSONObjectToModel(
            final JSONObject jsonObject
    ) throws JSONException {
        // Argument order must match the constructor: id, then timestamp, then count. For example,
        // {"id":"A1","ts":1000,"c":2} gives a record with ticket id A1, timestamp 1000 and count
        // 2.
        return new TicketActivationRecord(
                jsonConverterUtils.getString(jsonObject, "id"),
                jsonConverterUtils.getLong(jsonObject, "ts"),
                jsonConverterUtils.getInteger(jsonObject, "c")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(
            final TicketActivationRecord ticketActivationRecord
    ) throws JSONException {
        final JSONObject jsonObject = new JSONObject();

        // Fields in a JSON object are looked up by name, so the order they are written in has no
        // effect on reading.
        jsonConverterUtils.putInteger(jsonObject, "c", ticketActivationRecord.getActivationCount());
        jsonConverterUtils.putString(jsonObject, "id", ticketActivationRecord.getTicketId());
        jsonConverterUtils.putLong(jsonObject, "ts", ticketActivationRecord.getTimestamp());

        return jsonObject;
    }

}
