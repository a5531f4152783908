package com.belsavik.talrovo.sdk.platform;

import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Top level class for the platform API.
 * <p>
 * This class should be extended by platform specific code, adding methods to expose the
 * implementation of specific capabilities.
 */
public abstract class PlatformTalroVoSdk {

    /**
     * Reference to the service locator that holds dependencies to the platform specific code.
     */
    protected final ServiceLocator serviceLocator;

    /**
     * Mandatory constructor for class extensions.
     *
     * @param serviceLocator service locator with dependencies to platform specific capabilities.
     */
    public PlatformTalroVoSdk(ServiceLocator serviceLocator) {
        // Kept for subclasses, which resolve their exposed capabilities from this locator.
        this.serviceLocator = serviceLocator;
    }

}
