/*
 * Immutable value emitted by the provider's records flow; environment and user token may be null.
 */
package com.cytadex.core.aws.kinesis

data class KinesisConfig(
    @JvmField val versionName: String,
    @JvmField val roleArn: String,
    @JvmField val streamEnvironment: String?,
    @JvmField val userToken: String?,
    @JvmField val partitionKey: String,
    @JvmField val isAnonymous: Boolean
)
