/*
 * Both directions go through java.time: parsing applies the offset written in the text, and
 * formatting always writes offset Z.
 */
package com.belsavik.talrovo.sdk.platform.time;

import com.belsavik.talrovo.sdk.error.time.TimestampError;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Converts ISO 8601 timestamps with an offset (such as "2017-12-20T11:59:59+00:00") to epoch
 * milliseconds and back; it writes them in UTC.
 */
public class AndroidTimestampConverter implements TimestampConverter {

    @Override
    public Result<Long> convertTimestamp(final String timestamp) {
        try {
            // The offset is applied, so 13:00+02:00 gives the same millisecond as 11:00Z; a null
            // input or text without an offset yields an error Result instead of throwing.
            return new Result<>(OffsetDateTime.parse(timestamp).toInstant().toEpochMilli(), null);
        } catch (DateTimeParseException | NullPointerException exception) {
            return new Result<>(null, new TimestampError("Failed parsing timestamp: " + timestamp));
        }
    }

    @Override
    public String convertTimestamp(final Long timestamp) {
        // A fraction is written only when the milliseconds are not zero; for example, 1500 ends in
        // T00:00:01.5Z.
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(
                Instant.ofEpochMilli(timestamp).atOffset(ZoneOffset.UTC));
    }
}
