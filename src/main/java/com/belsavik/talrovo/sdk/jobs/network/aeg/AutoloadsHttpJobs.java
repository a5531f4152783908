/*
 * Bundles the AEG job, a JSON converter and an autoloads error mapper into one service object that
 * the AEG module registers; it only stores them.
 */
package com.belsavik.talrovo.sdk.jobs.network.aeg;

import com.belsavik.talrovo.sdk.converters.JsonConverter;

public class AutoloadsHttpJobs {

    private final AEGHttpJob aegHttpJob;
    private final JsonConverter jsonConverter;
    private final AutoloadsHttpErrorMapper autoloadsHttpErrorMapper;

    public AutoloadsHttpJobs(
            final AEGHttpJob aegHttpJob,
            final JsonConverter jsonConverter,
            final AutoloadsHttpErrorMapper autoloadsHttpErrorMapper) {
        this.aegHttpJob = aegHttpJob;
        this.jsonConverter = jsonConverter;
        this.autoloadsHttpErrorMapper = autoloadsHttpErrorMapper;
    }
}
