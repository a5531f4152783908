/*
 * Models AWS credentials decoded with kotlinx.serialization from JSON whose keys are AccessKeyId,
 * SecretAccessKey and SessionToken. Unknown keys are skipped, and all three fields are required
 * and non-null. Equality and hashing use all three strings.
 */
package com.cytadex.core.aws.credentials

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys

@Serializable
@JsonIgnoreUnknownKeys
class CytadexAwsCredentials(
    @SerialName("AccessKeyId")
    val awsAccessKey: String,
    @SerialName("SecretAccessKey")
    val awsSecretKey: String,
    @SerialName("SessionToken")
    val sessionToken: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CytadexAwsCredentials) return false

        if (awsAccessKey != other.awsAccessKey) return false
        if (awsSecretKey != other.awsSecretKey) return false
        if (sessionToken != other.sessionToken) return false

        return true
    }

    /**
     * Folds the three strings in declaration order with multiplier 31, covering the same fields
     * that equals compares.
     */
    override fun hashCode(): Int {
        var result = awsAccessKey.hashCode()
        result = 31 * result + awsSecretKey.hashCode()
        result = 31 * result + sessionToken.hashCode()
        return result
    }

    override fun toString(): String {
        return "CytadexAwsCredentials(awsAccessKey=$awsAccessKey, awsSecretKey=$awsSecretKey, sessionToken=$sessionToken)"
    }
}
