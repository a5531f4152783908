package com.zalririx.sdk.internal.services.oidc

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.internal.utils.AbstractSessionHandler
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.zalririx.sdk.internal.utils.TokenStorage
import kotlinx.coroutines.CoroutineScope

/**
 * When using OpenID Connect to authorize the user the [TokenStorage] emits the current and updates tokens and
 * this session handler emits the [OpenIdConnectSession]
 */
internal class OidcSessionHandler(
  private val tokenStorage: TokenStorage,
  private val openIdConnectSession: OpenIdConnectSession,
  unauthorizedContext: UnauthorizedContext,
  sdkScope: CoroutineScope,
  dispatcherProvider: CoroutineDispatchers,
) : AbstractSessionHandler(
  unauthorizedContext, sdkScope, dispatcherProvider ) {

  init {
    // Registering in init means the storage already refers to this handler before the constructor
    // returns.
    tokenStorage.addTokenListener(this)
  }

  override val session: Session
    get() = openIdConnectSession

  override fun getToken(): ZalririxAuthorizationToken? {
      // Read on every access, so a token saved later by the storage is seen without re-creating
      // the handler.
      return tokenStorage.loadToken()
    }
}
