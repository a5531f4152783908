package com.cytadex.core.aws.credentials

import androidx.datastore.core.DataStore
import app.coroutines.runCoroutine
import com.amazonaws.AmazonClientException
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.services.securitytoken.AWSSecurityTokenServiceClient
import com.amazonaws.services.securitytoken.model.AssumeRoleWithWebIdentityRequest
import com.cytadex.core.aws.kinesis.KinesisConfig
import com.cytadex.core.aws.kinesis.KinesisFlowProvider
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.network.Backend
import com.cytadex.core.network.auth.AuthTokenProvider
import com.cytadex.core.network.sendAndReadResponse
import crash.CrashReporter
import io.ktor.client.HttpClient
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import log.Logger2
import java.io.IOException

/**
 * A custom AWS credentials provider that retrieves AWS credentials using a TVM/federation token process.
 * This provider interacts with a backend service to obtain the necessary AWS credentials for resource access.
 *
 * The credentials are temporary and must be refreshed periodically.
 * The provider can fetch credentials either synchronously or asynchronously.
 */
class CytadexAwsCredentialsProvider(
    private val client: HttpClient,
    private val processScope: CoroutineScope,
    private val authProvider: AuthTokenProvider,
    private val configProvider: KinesisFlowProvider,
    private val dataStore: DataStore<AwsCredentialsInfo>,
    private val stsClient: AWSSecurityTokenServiceClient
) : AWSCredentialsProvider {

    /**
     * Fetches the AWS credentials. If anonymous credentials are configured, it retrieves them
     * from the TVM backend.
     *
     * Otherwise it uses the cached credentials while they are valid, or generates new ones using an
     * AWS STS assume-role call.
     *
     * @param forceRefresh If true, it will fetch new credentials from the server, otherwise will read from cache if possible and valid
     */
    private suspend fun fetchAwsCredentials(forceRefresh: Boolean): AWSCredentials {
        val kinesisConfig = configProvider.records.first()

        return when {
            // The anonymous path never reads or writes the DataStore cache. Freshness there
            // depends only on whether the TVM request ignores the HTTP cache.
            kinesisConfig.isAnonymous -> fetchAnonymousCredentials(forceRefresh)
            // A forced refresh skips the cache entirely and overwrites it with the new session.
            forceRefresh -> fetchUserAwsCredentials(kinesisConfig)
            else -> dataStore.data
                .firstOrNull()
                ?.let { cachedCredentials ->
                    val isCreadencialExpired = cachedCredentials.expirationTime != null &&
                        cachedCredentials.expirationTime - Clock.System.now().toEpochMilliseconds() <= refreshMargin
                    // Cached credentials count as expired once they are within refreshMargin of
                    // their expiration, so a caller never gets a session that lapses mid-use. A
                    // missing expiration time means the entry is never treated as expired.
                    if (isCreadencialExpired) {
                        // Returning null from the let falls through to the elvis branch, so an
                        // expired or absent cache entry triggers a fresh assume-role call.
                        return@let null
                    }

                    return@let BasicSessionCredentials(
                        cachedCredentials.accessKeyId,
                        cachedCredentials.secretAccessKey,
                        cachedCredentials.sessionToken
                    )
                } ?: fetchUserAwsCredentials(kinesisConfig)
        }
    }

    private suspend fun fetchAnonymousCredentials(forceRefresh: Boolean): AWSCredentials {
        val cytadexAwsCredentials: CytadexAwsCredentials = client.sendAndReadResponse(
            backend = Backend.TVM,
            endpoint = "",
            payload = null,
            ignoreCache = forceRefresh
        )
        return BasicSessionCredentials(
            cytadexAwsCredentials.awsAccessKey,
            cytadexAwsCredentials.awsSecretKey,
            cytadexAwsCredentials.sessionToken
        )
    }

    /**
     * A synchronous version of [fetchAwsCredentials]. This function blocks until the credentials are fetched.
     *
     * @param forceRefresh If true, it will fetch new credentials from the server, otherwise will read from cache if possible and valid
     */
    private fun fetchAwsCredentialsSync(forceRefresh: Boolean): AWSCredentials {
        // The AWS SDK calls getCredentials and refresh synchronously, so this bridges into suspend
        // code by blocking the calling thread until the fetch finishes.
        val result = runBlocking(EmptyCoroutineContext) {
            processScope.runCoroutine { fetchAwsCredentials(forceRefresh) }
        }

        // Any failure is wrapped so SDK callers only see AmazonClientException. A non-IO cause is
        // first wrapped in IOException.
        return result.getOrElse { throwable ->
            val exception = throwable as? IOException ?: IOException(throwable)
            val exceptionMessage = "sendAndReadAwsCredentials($forceRefresh) failure."
            // The failure is reported before rethrowing, so it is recorded even if the caller
            // swallows the exception.
            CrashReporter.getInstance()
                .recordException(AmazonClientException(exceptionMessage, throwable))
            throw AmazonClientException(exceptionMessage, exception)
        }
    }

    private suspend fun fetchUserAwsCredentials(
        kinesisConfig: KinesisConfig
    ): AWSCredentials {
        try {
            val roleArn = kinesisConfig.roleArn
            val roleSessionName = "KinesisRoleSession"
            // 43200 seconds is 12 hours, the session length requested from STS.
            val durationSeconds = 43200 // 12 hours

            // Create the request to assume the role with web identity
            val request = AssumeRoleWithWebIdentityRequest()
                .withRoleArn(roleArn)
                .withRoleSessionName(roleSessionName)
                .withDurationSeconds(durationSeconds)
                .withWebIdentityToken(authProvider.getAuthToken()?.accessToken ?: error("Access token is required"))

            // The web identity token comes from the current auth session. If there is no access
            // token, error() throws before STS is called.
            val result = stsClient.assumeRoleWithWebIdentity(request)
            val assumedCredentials = result.credentials
            val awsCreds = AwsCredentialsInfo(
                accessKeyId = assumedCredentials.accessKeyId,
                secretAccessKey = assumedCredentials.secretAccessKey,
                sessionToken = assumedCredentials.sessionToken,
                expirationTime = assumedCredentials.expiration?.time?.let(::UtcTime)
            )

            // A failed cache write is only logged. The freshly fetched credentials are still
            // returned, and the next non-forced call fetches again.
            storeCredentials(awsCreds)

            Logger2.debug(TAG, "Successfully fetched AWS credentials.")
            return BasicSessionCredentials(
                awsCreds.accessKeyId,
                awsCreds.secretAccessKey,
                awsCreds.sessionToken
            )
        } catch (ex: Throwable) {
            Logger2.debug(TAG, "Failed to fetch AWS credentials.")
            // The exception is rethrown unchanged after logging, so fetchAwsCredentialsSync still
            // converts it for the SDK.
            throw ex
        }
    }

    private suspend fun storeCredentials(awsCreds: AwsCredentialsInfo) {
        try {
            // The stored record is replaced as a whole rather than merged with the previous one.
            dataStore.updateData { awsCreds }
        } catch (ex: Throwable) {
            Logger2.error(TAG, ex, "Failed to write AWS credentials info.")
        }
    }

    /**
     * Retrieves the current AWS credentials, either from cache or by fetching new ones.
     */
    override fun getCredentials(): AWSCredentials = fetchAwsCredentialsSync(forceRefresh = false)

    /**
     * Refreshes the credentials by forcing a fetch of new credentials.
     */
    override fun refresh() {
        // The refreshed credentials are discarded here. They reach callers only through the cache
        // that fetchUserAwsCredentials updates.
        fetchAwsCredentialsSync(forceRefresh = true)
    }

    companion object {
        private const val TAG = "CytadexAwsCredentialsProvider"

        /**
         * This is the safety window before expiration. With a 12-hour session, cached credentials
         * are reused for about 11 hours 55 minutes.
         */
        private val refreshMargin = 300.seconds
    }
}
