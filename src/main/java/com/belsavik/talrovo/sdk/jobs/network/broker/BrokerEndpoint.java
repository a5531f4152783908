/*
 * Each constant pairs a broker path with its HTTP method, and all sixteen use POST.
 * TypedBrokerHttpJob reads both getters when it sends a call.
 */
package com.belsavik.talrovo.sdk.jobs.network.broker;

import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod;

/**
 * The broker calls the SDK makes: each one's path under the brand's broker url (see
 * {@link BrokerUrlBuilder}) and its HTTP method.
 */
public enum BrokerEndpoint {

    ACCOUNT_LOGIN("accountLogin", HttpMethod.POST),
    ACCOUNT_LOGIN_WITH_DEVICE_CHANGE("accountLoginWithDeviceChange", HttpMethod.POST),
    ACCOUNT_LOGOUT("accountLogout", HttpMethod.POST),
    ACCOUNT_PASSWORD_CHANGE("accountPasswordChange", HttpMethod.POST),
    ACCOUNT_PASSWORD_RESET("accountPasswordReset", HttpMethod.POST),
    CALCULATE_FEE("calculateFee", HttpMethod.POST),
    CREATE_USER_ACCOUNT("createUserAccount", HttpMethod.POST),
    /**
     * Unlike the account calls, the device paths carry no prefix: DEVICE_INSTALL sends "install"
     * and DEVICE_LOGIN sends "login", while ACCOUNT_LOGIN sends "accountLogin".
     */
    DEVICE_INSTALL("install", HttpMethod.POST),
    DEVICE_LOGIN("login", HttpMethod.POST),
    ENTITLEMENTS("entitlements", HttpMethod.POST),
    PRODUCT_LOOKUP("productLookup", HttpMethod.POST),
    PRODUCT_RESTRICTIONS("productRestrictions", HttpMethod.POST),
    RESEND_RECEIPT("resendReceipt", HttpMethod.POST),
    TICKET_SYNC("ticketSync", HttpMethod.POST),
    TOKENS("tokens", HttpMethod.POST),
    UPDATE_ENTITLEMENT("updateEntitlement", HttpMethod.POST);

    private final String path;
    private final HttpMethod httpMethod;

    BrokerEndpoint(final String path, final HttpMethod httpMethod) {
        this.path = path;
        this.httpMethod = httpMethod;
    }

    public String getPath() {
        return path;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }
}
