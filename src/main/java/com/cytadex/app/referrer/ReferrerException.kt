/*
 * Unchecked exception with a message and an optional underlying cause.
 */
package com.cytadex.app.referrer

class ReferrerException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
