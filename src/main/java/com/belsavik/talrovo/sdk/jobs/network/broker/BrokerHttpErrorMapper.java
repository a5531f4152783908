package com.belsavik.talrovo.sdk.jobs.network.broker;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * Reports a failed broker call in the domain of the job that made it, keeping the code and text
 * of the failure and the failure itself as the cause.
 */
public class BrokerHttpErrorMapper {

    private final String domain;

    private BrokerHttpErrorMapper(final String domain) {
        this.domain = domain;
    }

    public Error mapError(final Error error) {
        return new Error(domain, error.getCode(), error.getDescription(), error);
    }

    public static class Builder {

        private final String domain;

        public Builder(final String domain) {
            this.domain = domain;
        }

        public BrokerHttpErrorMapper build() {
            return new BrokerHttpErrorMapper(domain);
        }
    }
}
