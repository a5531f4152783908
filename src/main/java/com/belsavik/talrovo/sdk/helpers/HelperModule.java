package com.belsavik.talrovo.sdk.helpers;

import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Registers the stateless helpers (encoders, providers of the current time and locale, formatters
 * and converters) that the later modules take from the locator.
 */
public class HelperModule implements Module {

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        serviceLocator.addService(new Base64.Encoder());
        serviceLocator.addService(new Base32());
        serviceLocator.addService(new Base64.Decoder());
        serviceLocator.addService(Hex.getEncoder());
        serviceLocator.addService(new CurrentCalendarProvider());
        serviceLocator.addService(new CurrentDateProvider());
        serviceLocator.addService(new LocaleProvider());
        serviceLocator.addService(new ExceptionToErrorConverter());
        serviceLocator.addService(new SafeConversionUtils());
        serviceLocator.addService(new PriceFormatter());
        serviceLocator.addService(new LuhnAlgorithm());
    }
}
