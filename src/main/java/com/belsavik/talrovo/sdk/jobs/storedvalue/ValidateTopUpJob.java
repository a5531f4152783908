/*
 * Keeps an amount validator and an autoload validator fixed at construction; the module gives one
 * instance to both completion use cases.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

public class ValidateTopUpJob {
    private final ValidateTopUpAmountJob validateTopUpAmountJob;
    private final ValidateAutoloadJob validateAutoloadJob;

    public ValidateTopUpJob(final ValidateTopUpAmountJob validateTopUpAmountJob,
                            final ValidateAutoloadJob validateAutoloadJob) {
        this.validateTopUpAmountJob = validateTopUpAmountJob;
        this.validateAutoloadJob = validateAutoloadJob;
    }
}
