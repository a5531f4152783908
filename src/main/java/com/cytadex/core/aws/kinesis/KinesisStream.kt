/*
 * Lists the two Kinesis streams that records can target.
 */
package com.cytadex.core.aws.kinesis

enum class KinesisStream {
    ANALYTICS,
    MESSAGE
}
