/*
 * Carries no state; the module shares one instance among three consumers.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

class ValidateTopUpAmountJob {
    public ValidateTopUpAmountJob() {
    }
}
