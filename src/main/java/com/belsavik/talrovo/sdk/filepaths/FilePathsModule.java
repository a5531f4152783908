package com.belsavik.talrovo.sdk.filepaths;

import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocatorException;

public class FilePathsModule implements Module {

    private final SdkConfiguration sdkConfiguration;

    public FilePathsModule(SdkConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public void populateDependencies(ServiceLocator serviceLocator) throws ServiceLocatorException {
        // The Talrovo directory path must already be registered under this name; otherwise the
        // service locator lookup fails and this module cannot be populated.
        String pathToTalrovoDirectory = serviceLocator.get(String.class, "pathToTalrovoDirectory");
        String brandId = sdkConfiguration.getBrandId();
        String environment = sdkConfiguration.getEnvironment();
        // Brand and environment come from the SDK configuration, so the templates path changes
        // whenever either one changes.
        FilePaths filePaths = new FilePaths(pathToTalrovoDirectory, brandId, environment);
        serviceLocator.addService(filePaths);
    }
}
