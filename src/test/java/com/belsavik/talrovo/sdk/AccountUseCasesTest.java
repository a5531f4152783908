/*
 * Builds AccountUseCases on a locator from SdkTestLocator and checks the LoginError codes that
 * loginWithExternalToken reports. The configuration is the same for both calls except the first
 * ApiEntitlements flag, passed as accountBasedTicketing.
 */
package com.belsavik.talrovo.sdk;

import static org.junit.Assert.assertEquals;

import com.belsavik.talrovo.sdk.error.account.LoginError;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import standin.InMemoryAndroidKeyStore;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A login with the brand's own sign-in token is refused before anything is sent when the brand
 * lacks account-based ticketing, or when the token is no JSON web token.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountUseCasesTest {

    @Before
    public void setUp() {
        // Installed before each test, so the in-memory key store is in place before the locator is
        // built.
        InMemoryAndroidKeyStore.install();
    }

    private static AccountUseCases accountUseCases(final boolean accountBasedTicketing) {
        // Every setting is fixed except accountBasedTicketing.
        final SdkConfiguration config = new SdkConfiguration(
                "demo", "Demo", "test", "127.0.0.1:1", "", Collections.emptyList(), "GB",
                "Europe/London", "app", "organic", false,
                new ApiEntitlements(accountBasedTicketing, false, true, false, false),
                new PurchaseModes(true, false));
        final ServiceLocator locator = SdkTestLocator.shared(config);
        return new AccountUseCases(locator, new UseCaseExecutor(locator));
    }

    @Test
    public void anExternalLoginNeedsTheEntitlementAndAWebToken() {
        // Both codes are read from the returned result's error rather than from a thrown
        // exception.
        assertEquals(LoginError.CODE_ENTITLEMENT_REQUIRED,
                accountUseCases(false).loginWithExternalToken("a.e30.b", true).getError().getCode());
        assertEquals(LoginError.CODE_CANNOT_PARSE_TOKEN,
                accountUseCases(true).loginWithExternalToken("not a token", true).getError().getCode());
    }
}
