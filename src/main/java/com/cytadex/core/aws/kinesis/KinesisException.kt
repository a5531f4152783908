/*
 * Unchecked, open base for Kinesis errors; save-record failures subclass it.
 */
package com.cytadex.core.aws.kinesis

open class KinesisException : RuntimeException {
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
