/*
 * Keeps the autoloads HTTP jobs object supplied at construction as its only dependency, and
 * nothing else.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.jobs.network.aeg.AutoloadsHttpJobs;

/**
 * Creates an autoload using the AEG.
 */
public class CreateAutoloadJob {

    private final AutoloadsHttpJobs autoloadsHttpJobs;

    public CreateAutoloadJob(final AutoloadsHttpJobs autoloadsHttpJobs) {
        this.autoloadsHttpJobs = autoloadsHttpJobs;
    }

}
