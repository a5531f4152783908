package com.cytadex.data.user

import android.content.Context
import android.content.Intent
import app.coroutines.runCoroutine
import app.environment.EnvironmentStateRepository
import app.core.AppConfig as AppProperties
import app.properties.resolveClientId
import app.user.User
import com.cytadex.core.common.flow.InMemoryCacheFlow
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.auth.AuthenticationRepository
import com.cytadex.data.auth.model.AuthenticationInfo
import com.cytadex.data.core.installation.InstallationDataRepository
import com.cytadex.data.user.local.UserEntity
import com.cytadex.data.user.local.UserLocalDataSource
import com.cytadex.data.user.remote.UserRemoteDataSource
import com.telmezo.cytadex.protocol.commonauth.MVCreateUser
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock

/**
 * Keeps the signed-in user in sync between local storage and the backend; every mutating call runs
 * inside the injected scope through runCoroutine.
 */
class DefaultUserRepository(
    private val appContext: Context,
    private val scope: CoroutineScope,
    private val environmentConfigRepository: EnvironmentStateRepository,
    private val installationDataRepository: InstallationDataRepository,
    private val authRepository: AuthenticationRepository,
    private val appProperties: AppProperties,
    private val userLocalDataSource: UserLocalDataSource,
    private val userRemoteDataSource: UserRemoteDataSource
) : UserRepository {

    /**
     * Shared while someone collects and kept for 5000 ms after the last collector leaves, so a
     * quick resubscribe reuses the cached value.
     */
    override val user: InMemoryCacheFlow<User?> = userLocalDataSource.user.map { it?.toUser() }.inMemoryCache(
        tag = "DefaultUserRepository",
        scope = scope,
        started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000)
    )

    override suspend fun changeMetro(metroId: String): User = scope.runCoroutine {
        // The remote change runs inside the update block, so if the backend call throws, the local
        // entity keeps its old metro.
        val entity = userLocalDataSource.updateUserData { entity ->
            // The metro can only be changed for an existing user
            checkNotNull(entity) { "User does not exist!" }

            userRemoteDataSource.changeMetro(metroId)

            entity.copy(metroId = metroId)
        }

        // The check is repeated because updateUserData hands back a nullable entity even though
        // the block already rejected a missing user.
        checkNotNull(entity) { "User does not exist!" }.toUser()
    }

    override suspend fun updateUserPercentageBucket(userPercentageBucket: Int) {
        scope.runCoroutine {
            // With no stored user the block returns null, so the bucket update is skipped rather
            // than creating a user.
            userLocalDataSource.updateUserData { entity ->
                entity?.copy(userPercentageBucket = userPercentageBucket)
            }
        }
    }

    override suspend fun createAppUser(metroId: String): User? {
        // Read before entering the scope, so the environment in effect at call time decides the
        // client id.
        val envConfig = environmentConfigRepository.environmentConfig.first()

        return scope.runCoroutine {
            createUser { appProperties, installationId ->
                val clientGUID = appProperties.resolveClientId(envConfig.environmentId)
                val brazeUniqueId = installationDataRepository.getBrazeUniqueId()
                // Exactly one of metroAreaId and location is set; the other createAppUser passes a
                // location instead.
                userRemoteDataSource.createAppUser(
                    appCode = "YOUR_APP_ID",
                    clientGUID = clientGUID,
                    installationId = installationId,
                    metroAreaId = metroId,
                    location = null,
                    braze_unique_id = brazeUniqueId
                )
            }
        }
    }

    override suspend fun createAppUser(location: LatLonE6): User? {
        val envConfig = environmentConfigRepository.environmentConfig.first()

        return scope.runCoroutine {
            createUser { appProperties, installationId ->
                val clientGUID = appProperties.resolveClientId(envConfig.environmentId)
                val brazeUniqueId = installationDataRepository.getBrazeUniqueId()
                userRemoteDataSource.createAppUser(
                    appCode = "YOUR_APP_ID",
                    clientGUID = clientGUID,
                    installationId = installationId,
                    metroAreaId = null,
                    location = location,
                    braze_unique_id = brazeUniqueId
                )
            }
        }
    }

    /**
     * Creates the user profile data on the backend.
     *
     * @param userFactory A method that constructs an instance of [MVCreateUser] to create
     * the user.
     *
     * @return The resolved user object, or null if [userFactory] returned null
     *
     * @throws IOException if the backend did not return authentication information.
     */
    private suspend fun createUser(
        userFactory: suspend (props: AppProperties, installationId: String) -> MVCreateUser?
    ): User? {
        // Reset the Braze unique ID before each user creation
        installationDataRepository.deleteBrazeUniqueId()

        // Runs after the Braze ID is deleted, so the factory's getBrazeUniqueId call sees the
        // freshly reset value.
        val id = installationDataRepository.getInstallationId()
        val user = userFactory(appProperties, id) ?: return null

        // Without authentication info nothing is stored, neither auth nor user, so a failed
        // creation leaves no partial state.
        val authenticationInfo = user.authenticationInfo
            ?: throw IOException("Missing user authentication information!")

        with(AuthenticationInfo) {
            // Authentication is saved before the user entity, so any observer that sees the new
            // user can already find its credentials.
            authRepository.setAuthenticationInfo(authenticationInfo.toAuthenticationInfo())
        }

        // The install metro starts equal to the current metro; only metroId is later changed by
        // changeMetro.
        val entity = UserEntity(
            userId = user.userKey,
            userToken = user.userToken,
            userPercentageBucket = user.userBucket,
            metroId = user.currentMetroAreaId.toString(),
            installVersion = "5.182.0.1753",
            installMetroId = user.currentMetroAreaId.toString(),
            userCreationTime = UtcTime(Clock.System.now().toEpochMilliseconds()),
        )

        // The broadcast goes out only after the entity is stored, so receivers can read the new
        // user.
        userLocalDataSource.setUser(entity)

        // Now that the user is created, notify via broadcast
        appContext.sendBroadcast(
            Intent("cytadex.intent.action.USER_CREATED"),
            "${appContext.applicationInfo.packageName}.permission.CYTADEX_BROADCAST_RECEIVER"
        )

        return entity.toUser()
    }

    private fun UserEntity.toUser(): User = User(
        userId = userId,
        userToken = userToken,
        userPercentageBucket = userPercentageBucket,
        metroId = metroId,
        installVersion = installVersion,
        installMetroId = installMetroId,
        userCreationTime = userCreationTime
    )
}
