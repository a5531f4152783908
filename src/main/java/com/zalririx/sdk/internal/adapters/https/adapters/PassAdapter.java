/*
 * Declares pass calls in Kotlin suspend form, each finishing through a Continuation that receives
 * a NetworkResult.ApiResult. assignTariff and updatePassDetails yield a Pass, fetchPass yields a
 * List of Pass, and transferPass yields only Unit.
 */
package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.api.domains.pass.Pass;
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface PassAdapter {
    Object assignTariff(String str, String str2, Continuation<? super NetworkResult.ApiResult<Pass>> continuation);

    Object fetchPass(String str, Continuation<? super NetworkResult.ApiResult<List<Pass>>> continuation);

    Object transferPass(String str, String str2, Continuation<? super NetworkResult.ApiResult<Unit>> continuation);

    Object updatePassDetails(String str, Pass pass, Continuation<? super NetworkResult.ApiResult<Pass>> continuation);
}
