/*
 * Gives the session handler base an authorization token read from TokenStorage on each getToken
 * call. It registers itself as a token listener when constructed.
 */
package com.zalririx.sdk.internal.services.authentication

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.internal.UserSession
import com.zalririx.sdk.internal.utils.AbstractSessionHandler
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.zalririx.sdk.internal.utils.TokenStorage
import kotlinx.coroutines.CoroutineScope

internal class StoredTokenAuthenticator(
  private val tokenStorage: TokenStorage,
  override val session: UserSession,
  unauthorizedContext: UnauthorizedContext,
  sdkScope: CoroutineScope,
  dispatcherProvider: CoroutineDispatchers,
) : AbstractSessionHandler(unauthorizedContext, sdkScope, dispatcherProvider) {

    init {
        tokenStorage.addTokenListener(this)
    }

    /**
     * Nothing is cached, so a token saved by either authenticator's saveToken call is seen on the
     * next call. The result may be null.
     */
    override fun getToken(): ZalririxAuthorizationToken? = tokenStorage.loadToken()
}
