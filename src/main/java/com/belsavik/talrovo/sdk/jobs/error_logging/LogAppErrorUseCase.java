package com.belsavik.talrovo.sdk.jobs.error_logging;

import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;

/**
 * Holds the API entitlements and the ErrorLogger it is given in ErrorLoggingModule. It stores both
 * in final fields and defines no other behaviour.
 */
public class LogAppErrorUseCase {
    private final ApiEntitlements apiEntitlements;
    private final ErrorLogger errorLogger;

    public LogAppErrorUseCase(final ApiEntitlements apiEntitlements, ErrorLogger errorLogger) {
        this.apiEntitlements = apiEntitlements;
        this.errorLogger = errorLogger;
    }
}
