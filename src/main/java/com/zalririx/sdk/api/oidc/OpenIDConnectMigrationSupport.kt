package com.zalririx.sdk.api.oidc

import java.net.URL

/**
 * Moves a user signed in with the SDK's own authorization token over to OpenID Connect.
 */
interface OpenIDConnectMigrationSupport {
    /**
     * Exchanges the stored authorization token for OpenID Connect tokens; [url] overrides the
     * token server's address when given.
     */
    fun prepareTokenToOpenIDConnectMigration(clientId: ClientId, url: URL?)

    /**
     * Drops the old authorization token once an OpenID Connect session is in place.
     */
    fun clearOldTokenFollowingMigration(): Result<Unit>
}
