/*
 * Builds the list of converters for account, login, password, user-account and entitlement
 * payloads, all created around the one JsonConverterUtils instance this provider holds. Broker
 * request and response converters sit beside converters for nested values such as
 * AccountLoginResult, AdditionalInfo, Entitlement and the entitlement request details. The message
 * converters name those nested types by class when they read or write nested objects.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountConvertersProvider {

    /**
     * Passed to every converter created in provide, so all of them share one helper instance.
     */
    private final JsonConverterUtils jsonConverterUtils;

    public AccountConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    /**
     * Builds a new mutable list of 22 converters on each call, so each caller gets its own list
     * and can add to it without affecting another caller's list.
     */
    public List<BaseConverter<?>> provide() {

        List<BaseConverter<?>> converters = new ArrayList<>();
        // Converters for nested values come before the converters whose payloads hold them:
        // AdditionalInfo before AccountLoginResult, AccountLoginResult before
        // AccountLoginResponse, Entitlement before EntitlementResponse, and each request-details
        // converter before its request converter.
        converters.add(new PolicyConverter(jsonConverterUtils));
        converters.add(new UserAccountConverter(jsonConverterUtils));
        converters.add(new AdditionalInfoConverter(jsonConverterUtils));
        converters.add(new AccountLoginResultConverter(jsonConverterUtils));
        converters.add(new AccountLoginRequestConverter(jsonConverterUtils));
        converters.add(new AccountLoginResponseConverter(jsonConverterUtils));
        converters.add(new CreateUserAccountRequestConverter(jsonConverterUtils));
        converters.add(new CreateUserAccountResponseConverter(jsonConverterUtils));
        converters.add(new AccountPasswordResetRequestConverter(jsonConverterUtils));
        converters.add(new AccountPasswordChangeRequestConverter(jsonConverterUtils));
        converters.add(new EntitlementConverter(jsonConverterUtils));
        converters.add(new EntitlementResponseConverter(jsonConverterUtils));
        converters.add(new ExternalAccountLoginRequestConverter(jsonConverterUtils));
        converters.add(new ExternalAccountLoginResponseConverter(jsonConverterUtils));
        converters.add(new ProductRestrictionInternalConverter(jsonConverterUtils));
        converters.add(new ProductRestrictionResponseConverter(jsonConverterUtils));
        converters.add(new CreateEntitlementRequestDetailsConverter(jsonConverterUtils));
        converters.add(new CreateEntitlementRequestConverter(jsonConverterUtils));
        converters.add(new CreateEntitlementResponseConverter(jsonConverterUtils));
        converters.add(new UpdateEntitlementRequestDetailsConverter(jsonConverterUtils));
        converters.add(new UpdateEntitlementRequestConverter(jsonConverterUtils));
        converters.add(new UpdateEntitlementResponseConverter(jsonConverterUtils));

        return converters;
    }
}
