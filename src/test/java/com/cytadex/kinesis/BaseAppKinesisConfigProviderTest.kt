/*
 * Checks the records flow of BaseAppKinesisConfigProvider for an anonymous QA setup and for a
 * signed-in user in production. Each test builds a provider from a fixed installation id, the test
 * application's app config, a fixed environment state and a user repository. That repository's
 * user flow is a cache over a MutableStateFlow. The test takes the first record the flow emits and
 * checks its role, stream environment, token and partition key.
 */
package com.cytadex.kinesis

import app.environment.EnvironmentState
import app.user.User
import com.cytadex.CytadexApplication
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.common.flow.InMemoryCacheFlow
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.core.environment.Environment
import com.cytadex.data.core.environment.EnvironmentConfig
import com.cytadex.data.core.environment.UserType
import com.cytadex.data.core.installation.InstallationDataRepository
import com.cytadex.data.user.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseAppKinesisConfigProviderTest {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope behind the user cache;
     * tearDown cancels the scope so the shared upstream does not outlive the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Null means no one is signed in; the second test sets a user here before building the
     * provider.
     */
    private val signedInUser = MutableStateFlow<User?>(null)

    private val users = object : UserRepository {
        // With WhileSubscribed(5000) the cache collects signedInUser only while someone collects
        // from it, and for five seconds after the last one stops.
        override val user: InMemoryCacheFlow<User?> = signedInUser.inMemoryCache("users", scope, SharingStarted.WhileSubscribed(5000))
        // Only the user flow is wired; every other member throws, so a test fails if the provider
        // calls one.
        override suspend fun changeMetro(metroId: String): User = throw UnsupportedOperationException()
        override suspend fun updateUserPercentageBucket(userPercentageBucket: Int) = throw UnsupportedOperationException()
        override suspend fun createAppUser(metroId: String): User? = throw UnsupportedOperationException()
        override suspend fun createAppUser(location: LatLonE6): User? = throw UnsupportedOperationException()
    }

    private val installation = object : InstallationDataRepository {
        override suspend fun getInstallationId(): String = "install-1"
        override suspend fun deleteBrazeUniqueId() = Unit
        override suspend fun getBrazeUniqueId(): String = "braze-1"
    }

    /**
     * Built inside each test so that each test picks its own Environment; the user type is always
     * REGULAR here.
     */
    private fun provider(environment: Environment) = BaseAppKinesisConfigProvider(
        installation,
        (RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>).appConfig,
        object : EnvironmentState {
            override val stateFlow = MutableStateFlow(EnvironmentConfig(environment, UserType.REGULAR))
            override fun reset() = Unit
        },
        users,
    )

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun withoutUserTheQaStreamIsAnonymousAndKeyedByTheInstallation() = runBlocking {
        // withTimeout makes a flow that never emits fail after 5 s instead of blocking runBlocking
        // forever.
        val config = withTimeout(5000) { provider(Environment.QA).records.first() }

        assertEquals("5.182.0.1753", config.versionName)
        assertEquals("arn:aws:iam::123456789012:role/oidc_kinesis_put_record", config.roleArn)
        assertEquals("QA", config.streamEnvironment)
        assertNull(config.userToken)
        // With no user, the partition key is the stub's installation id behind a no_user: prefix,
        // and the token stays null.
        assertEquals("no_user:install-1", config.partitionKey)
        assertTrue(config.isAnonymous)
    }

    @Test
    fun signedInUserKeysTheProductionStreamWithItsIdAndToken() = runBlocking {
        // Set before the provider is built; a MutableStateFlow hands its current value to each new
        // collector, so the first record already sees this user.
        signedInUser.value = User("user-7", "token-7", 42, "5", "5.182.0.1753", "5", UtcTime(0L))

        val config = withTimeout(5000) { provider(Environment.PROD).records.first() }

        // PROD takes the role with a _prod suffix and no stream environment, where QA took the
        // plain role and QA; the key becomes the user id and the token the user's token.
        assertEquals("arn:aws:iam::123456789012:role/oidc_kinesis_put_record_prod", config.roleArn)
        assertNull(config.streamEnvironment)
        assertEquals("token-7", config.userToken)
        assertEquals("user-7", config.partitionKey)
        assertFalse(config.isAnonymous)
    }
}
