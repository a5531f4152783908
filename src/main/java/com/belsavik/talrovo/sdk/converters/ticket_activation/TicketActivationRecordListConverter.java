/*
 * Converts a TicketActivationRecordList to and from a bare JSON array of records. The object-based
 * methods keep the array under the key "root". The string-based overrides wrap incoming text in an
 * object with that key before parsing, and unwrap the array after serializing, so callers see only
 * the array. Each element is read as a TicketActivationRecord.
 */
package com.belsavik.talrovo.sdk.converters.ticket_activation;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket_activation.TicketActivationRecordList;
import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationRecord;

import org.json.JSONException;
import org.json.JSONObject;

import text.StringFormatter;

/**
 * A {@link BaseConverter} for {@link TicketActivationRecordList} models.
 *
 */
public class TicketActivationRecordListConverter extends BaseConverter<TicketActivationRecordList> {

    private final JsonConverterUtils jsonConverterUtils;

    public TicketActivationRecordListConverter(final JsonConverterUtils jsonConverterUtils) {
        super(TicketActivationRecordList.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TicketActivationRecordList convertJSONObjectToModel(
            final JSONObject jsonObject
    ) throws JSONException {
        // Elements are typed with TicketActivationRecord.class, so the helper builds records
        // rather than raw JSON objects.
        return new TicketActivationRecordList(
                jsonConverterUtils.getJSONArray(
                        jsonObject,
                        "root",
                        TicketActivationRecord.class
                )
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(
            final TicketActivationRecordList ticketActivationRecordList
    ) throws JSONException {
        final JSONObject jsonObject = new JSONObject();

        jsonConverterUtils.putJSONArray(
                jsonObject,
                "root",
                ticketActivationRecordList
        );

        return jsonObject;
    }

    /**
     * Wraps the raw array text so it can take the object-based path: "[{...}]" becomes "{ root :
     * [{...}] }", which org.json accepts despite the unquoted key. Text that is not a valid JSON
     * value makes the JSONObject constructor throw JSONException.
     */
    @Override
    public TicketActivationRecordList convert(final String data) throws JSONException {
        return convertJSONObjectToModel(
                new JSONObject(
                        StringFormatter.concat("{ root : ", data, " }"))
        );
    }

    @Override
    public String convert(final TicketActivationRecordList data) throws JSONException {
        // Returns only the array under "root" and drops the wrapper object, so the output has the
        // same shape that convert(String) takes as input.
        return convertModelToJSONObject(data).getJSONArray("root").toString();
    }
}
