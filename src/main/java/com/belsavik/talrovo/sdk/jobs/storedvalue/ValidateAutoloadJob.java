/*
 * Holds the GetAutoloadsResponseRepository it is built with, the one the module's autoload use
 * cases share.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

public class ValidateAutoloadJob {
    private final GetAutoloadsResponseRepository getAutoloadsResponseRepository;

    public ValidateAutoloadJob(final GetAutoloadsResponseRepository getAutoloadsResponseRepository) {
        this.getAutoloadsResponseRepository = getAutoloadsResponseRepository;
    }
}
