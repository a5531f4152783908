/*
 * Checks that ZalririxAuthListener, built on a cancellable continuation, resumes it on failure
 * with an IOException. The exception's message is the third argument of the
 * OpenIdConnectAuthError. runBlocking rethrows what the continuation was resumed with, and
 * runCatching captures it so its type and message can be asserted.
 */
package com.cytadex.zalririx

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ZalririxAuthListenerTest {

    @Test
    fun rejectedTokenFailsTheWaitingSignInWithTheServerHint() {
        val error = runCatching {
            runBlocking {
                suspendCancellableCoroutine<Unit> { cont ->
                    ZalririxAuthListener(cont).onFailure(
                        OpenIdConnectAuthError(OpenIdConnectAuthError.Type.INVALID_GRANT, "grant rejected", "token expired"),
                    )
                }
            }
        }.exceptionOrNull()

        assertTrue(error is IOException)
        assertEquals("token expired", error!!.message)
    }
}
