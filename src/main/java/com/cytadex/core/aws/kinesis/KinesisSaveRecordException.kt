/*
 * Signals a failed record save, built from a message and a cause.
 */
package com.cytadex.core.aws.kinesis

class KinesisSaveRecordException(
        message: String?,
        cause: Throwable?
) : KinesisException(message, cause)
