package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.api.domains.pass.Pass;

import kotlin.coroutines.Continuation;

/**
 * Suspend calls on passes, each identified by a string id.
 */
public interface PassAdapter {
    Object assignTariff(String str, String str2, Continuation continuation);

    Object fetchPass(String str, Continuation continuation);

    Object transferPass(String str, String str2, Continuation continuation);

    Object updatePassDetails(String str, Pass pass, Continuation continuation);
}
