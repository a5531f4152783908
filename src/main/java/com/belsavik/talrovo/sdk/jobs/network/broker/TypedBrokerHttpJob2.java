/*
 * Keeps a JSON converter, a broker error mapper and the string-based broker job. The constructor
 * stores each once in a final field, so these references never change for an instance.
 */
package com.belsavik.talrovo.sdk.jobs.network.broker;

import com.belsavik.talrovo.sdk.converters.JsonConverter;

public class TypedBrokerHttpJob2 {

    private final JsonConverter jsonConverter;
    private final BrokerErrorMapper brokerErrorMapper;
    private final StringBrokerHttpJob stringBrokerHttpJob;

    public TypedBrokerHttpJob2(
            final JsonConverter jsonConverter,
            final BrokerErrorMapper brokerErrorMapper,
            final StringBrokerHttpJob stringBrokerHttpJob) {

        this.jsonConverter = jsonConverter;
        this.brokerErrorMapper = brokerErrorMapper;
        this.stringBrokerHttpJob = stringBrokerHttpJob;
    }


}
