/*
 * Builds the stream name for a stream type. For example, anonymous ANALYTICS with prefix "dev"
 * gives "dev-AnonymousStream", and anonymous MESSAGE gives null.
 */
package com.cytadex.core.aws.kinesis

fun KinesisStream.buildStreamName(prefix: String?, isAnonymous: Boolean): String? {
    val streamName = when (this) {
        KinesisStream.ANALYTICS -> if (isAnonymous) "AnonymousStream" else "SecuredAnalyticsStream"
        KinesisStream.MESSAGE -> if (isAnonymous) null else "SecuredServerStream"
    } ?: return null
    return if (prefix != null) "$prefix-$streamName" else streamName
}
