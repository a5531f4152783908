package com.belsavik.talrovo.sdk.internal.models.error_logging;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;

import java.util.List;

/**
 * The body of one upload to the SDK's logging service: the entries to record.
 */
public class ErrorLoggerRequestBody {

    private final List<ErrorForLogging> errors;

    public ErrorLoggerRequestBody(final List<ErrorForLogging> errors) {
        this.errors = ImmutableLists.copyOf(errors);
    }

    public List<ErrorForLogging> getErrors() {
        return errors;
    }
}
