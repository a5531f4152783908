package com.belsavik.talrovo.sdk.service_locator;

/**
 * Thrown when a dependency is asked for that was never registered.
 */
public class ServiceLocatorException extends RuntimeException {

    public ServiceLocatorException(final String message) {
        super(message);
    }
}
