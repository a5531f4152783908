/*
 * Declares one suspend-form call that submits a CustomerCareRequest, with an untyped Continuation.
 */
package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest;

import kotlin.coroutines.Continuation;

public interface CustomerCareAdapter {
    Object submitCustomerCareRequest(CustomerCareRequest customerCareRequest, Continuation continuation);
}
