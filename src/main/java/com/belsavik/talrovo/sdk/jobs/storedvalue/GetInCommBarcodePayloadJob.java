/*
 * Holds a factory for plain HTTP jobs, a JSON converter and a common headers provider. These are
 * the parts for sending an HTTP request with the shared headers and turning JSON into objects.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.PlainHttpJob;

public class GetInCommBarcodePayloadJob {

    private final PlainHttpJob.Factory plainHttpJobFactory;
    private final JsonConverter jsonConverter;
    private final CommonHeadersProvider commonHeadersProvider;

    public GetInCommBarcodePayloadJob(
            final PlainHttpJob.Factory plainHttpJobFactory,
            final JsonConverter jsonConverter,
            final CommonHeadersProvider commonHeadersProvider) {
        this.plainHttpJobFactory = plainHttpJobFactory;
        this.jsonConverter = jsonConverter;
        this.commonHeadersProvider = commonHeadersProvider;
    }

}
