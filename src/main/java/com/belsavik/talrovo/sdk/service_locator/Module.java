package com.belsavik.talrovo.sdk.service_locator;

/**
 * A group of dependencies that registers itself in a service locator.
 */
public interface Module {

    void populateDependencies(ServiceLocator serviceLocator);
}
