/*
 * Keeps a timestamp converter supplied through the constructor for converting account history
 * data.
 */
package com.belsavik.talrovo.sdk.jobs.account.get;

import com.belsavik.talrovo.sdk.platform.time.TimestampConverter;

public class AccountHistoryTransformer {

    private final TimestampConverter timestampConverter;

    public AccountHistoryTransformer(final TimestampConverter timestampConverter) {
        this.timestampConverter = timestampConverter;
    }
}
