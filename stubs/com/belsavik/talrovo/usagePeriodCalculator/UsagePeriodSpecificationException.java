package com.belsavik.talrovo.usagePeriodCalculator;

/**
 * Stand-in (stubs/) for the usage period calculator library's exception: a ticket's usage period
 * specification that the calculator cannot work with.
 */
public class UsagePeriodSpecificationException extends Exception {

    public UsagePeriodSpecificationException(final String message) {
        super(message);
    }
}
