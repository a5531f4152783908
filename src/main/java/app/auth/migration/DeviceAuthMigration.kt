/*
 * Moves the device onto the new authentication scheme in one call to migrate. The steps run in a
 * fixed order. First, SecuredMigrationRequest fetches the server's authentication info. Next,
 * convertToken turns its refresh and access tokens into the data-layer model, and the result is
 * saved. Then a DeviceTokenAcknowledgementWorker is enqueued to run once a network is available.
 * Last, the preference flag is committed. Any failure in the earlier steps throws out of migrate
 * before the flag is written.
 */
package app.auth.migration

import android.content.Context
import androidx.core.content.edit
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.core.StringIds
import com.cytadex.auth.DeviceAuthManager
import com.cytadex.auth.migration.DeviceTokenAcknowledgementWorker
import com.cytadex.commons.request.ServerException
import com.cytadex.data.auth.model.AuthenticationInfo
import com.cytadex.data.auth.model.AuthenticationToken
import com.cytadex.domain.auth.SetAuthenticationInfoSyncUseCase
import java.io.IOException

object DeviceAuthMigration
{
    // @JvmField on an object property exposes lock to Java as a plain static field rather than
    // through a getter.
    @JvmField
    val lock = Object()

    // Copies issue time, expiration time and token text field by field from the
    // com.cytadex.auth.model token into the data-layer AuthenticationToken.
    @JvmStatic
    fun convertToken(token: com.cytadex.auth.model.AuthenticationToken?) : AuthenticationToken
    {
        return if (token != null)
        {
            AuthenticationToken(
                token.issueTime,
                token.expirationTime,
                token.token,
            )
        }
        else
        {
            // A null token yields issue and expiration times of -1 and an empty token text, so
            // callers always get a non-null object.
            AuthenticationToken(-1, -1, "")
        }
    }

    /**
     * Performing the migration. It has 4 steps:
     * 1. Requesting the authentication info from the server
     * 2. Storing it in the encrypted authentication info file
     * 3. Scheduling the device token acknowledgement
     * 4. Setting the [DeviceAuthManager] preference flag
     */
    @JvmStatic
    @Throws(ServerException::class, IOException::class)
    fun migrate(context: Context)
    {
        /**
         * Performing the 1.
         */
        val request1 = SecuredMigrationRequest(context, StringIds.server_path_app_server_secured_url,
            StringIds.api_path_device_token_migration, true, DeviceTokenMigrationResponse::class.java)
        // The request was built with DeviceTokenMigrationResponse as its response class, which is
        // why the result is cast to it.
        val migrationResponse = request1.execute() as DeviceTokenMigrationResponse

        // A response without authentication info fails the migration here, so nothing is stored,
        // scheduled or flagged.
        val authenticationInfo = migrationResponse.authenticationInfo
            ?: throw DeviceAuthManager.AuthException("Migration: Authentication info doesn't exist")


        /**
         * Performing the 2.
         */
        try {
            // The refresh token is passed first and the access token second in the
            // AuthenticationInfo.
            SetAuthenticationInfoSyncUseCase(context, AuthenticationInfo(
                convertToken(authenticationInfo.refreshToken),
                convertToken(authenticationInfo.accessToken)))
        } catch (exception: Exception) {
            // Any storage failure is rethrown as AuthException with the original exception kept as
            // its cause.
            throw DeviceAuthManager.AuthException("Migration: Save authentication info to encrypted file failed", exception)
        }

        /**
         * Performing the 3.
         * We'll use WorkManager to perform it
         */
        val workRequest = OneTimeWorkRequest
            .Builder(DeviceTokenAcknowledgementWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // enqueue only schedules the worker, so migrate returns without waiting for the
        // acknowledgement to run or succeed.
        WorkManager
            .getInstance(context)
            .enqueue(workRequest)

        /**
         * Performing the 4.
         */
        context
            .getSharedPreferences("device_auth_manager", Context.MODE_PRIVATE)
            .edit(commit = true) {
                // With commit = true the write happens synchronously, so the flag is persisted
                // when migrate returns; it is reached only after the three earlier steps finished
                // without throwing.
                putBoolean(DeviceAuthManager.useCytadexTokenPref.key, true)
            }
    }
}
