/*
 * Fills in a missing userToken for an existing user by calling UserAuth/GetUserToken on the
 * secured backend, with the user id in a USER_KEY header. On success the returned token is copied
 * into the entity. On any failure it logs and returns the data unchanged. The token then stays
 * empty, so shouldMigrate returns true again on the next run.
 */
package com.cytadex.data.user.migrations

import androidx.datastore.core.DataMigration
import com.cytadex.core.network.Backend
import com.cytadex.core.network.LoggingPlugin
import com.cytadex.core.network.sendAndReadResponse
import com.cytadex.data.user.local.UserEntity
import com.telmezo.cytadex.protocol.common.MVEmptyRequest
import com.telmezo.cytadex.protocol.commonauth.MVGetUserTokenResponse
import io.ktor.client.HttpClient
import logging.Logger

class UserTokenDataMigration(private val client: HttpClient) : DataMigration<UserEntity?> {
    override suspend fun shouldMigrate(currentData: UserEntity?): Boolean {
        // A null user or one that already has a token is skipped.
        return currentData != null && currentData.userToken.isEmpty()
    }

    override suspend fun migrate(currentData: UserEntity?): UserEntity? {
        if (currentData == null) return null
        return try {
            val response: MVGetUserTokenResponse =
                client.sendAndReadResponse(Backend.APP_SECURED_SERVER, "UserAuth/GetUserToken", MVEmptyRequest()) {
                    headers.append("USER_KEY", currentData.userId)
                    // Turns off content logging for this call so the token in the response body is
                    // not written to logs.
                    attributes.put(LoggingPlugin.disableContentLoggingKey, true)
                }
            val userToken = response.userToken
            val isNotEmpty = userToken.isNotEmpty()
            // Only whether the token is non-empty is logged, never its value.
            Logger.debug("UserTokenDataMigration", "Successfully migrate user token, isNotEmpty=$isNotEmpty")

            // An empty token from the server is stored as is and leaves the migration pending.
            currentData.copy(userToken = userToken)
        } catch (exception: Throwable) {
            Logger.error("UserTokenDataMigration", exception, "Failed to migrate user token")

            currentData
        }
    }

    override suspend fun cleanUp() = Unit
}
