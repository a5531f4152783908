/*
 * Produces a stream of Kinesis configurations that is rebuilt whenever the environment state or
 * the current user changes. Each emission picks an IAM role and stream environment from the
 * environment and attaches the user's token and a partition key.
 */
package com.cytadex.kinesis

import com.cytadex.core.aws.kinesis.KinesisConfig
import com.cytadex.core.aws.kinesis.KinesisFlowProvider
import com.cytadex.data.core.environment.Environment
import com.cytadex.data.core.installation.InstallationDataRepository
import com.cytadex.data.user.UserRepository
import app.environment.EnvironmentState
import app.core.AppConfig as AppProperties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.user.User

class BaseAppKinesisConfigProvider(
    private val installationDataRepository: InstallationDataRepository,
    appProperties: AppProperties,
    environmentConfigRepository: EnvironmentState,
    userRepository: UserRepository,
) : KinesisFlowProvider {

    /**
     * combine emits only once both flows have produced a value, then reruns this block on every
     * later emission of either.
     */
    private val config = combine(environmentConfigRepository.stateFlow, userRepository.user) {
        environment, user ->
        val versionName = appProperties.versionName
        // This when has no else branch, so it compiles only while these branches cover every
        // Environment value.
        val roleArn = when (environment.environment) {
            Environment.QA -> "arn:aws:iam::123456789012:role/oidc_kinesis_put_record"
            Environment.STAGE -> "arn:aws:iam::123456789012:role/oidc_kinesis_put_record_stage"
            Environment.PROD -> "arn:aws:iam::123456789012:role/oidc_kinesis_put_record_prod"
        }
        val kinesisStreamEnvironment = when (environment.environment) {
            Environment.PROD, Environment.STAGE -> null
            Environment.QA -> "QA"
        }
        // The last argument is true when no user is present.
        KinesisConfig(versionName, roleArn, kinesisStreamEnvironment, user?.userToken, mapPartitionKey(user),
            user == null)
    }

    override val records: Flow<KinesisConfig>
        get() = config

    // Falls back to the installation id when no user id is available.
    private suspend fun mapPartitionKey(user: User?): String {
        // A null user or a null userId both take the fallback, so installation id abc yields
        // "no_user:abc".
        return user?.userId ?: "no_user:${installationDataRepository.getInstallationId()}"
    }
}
