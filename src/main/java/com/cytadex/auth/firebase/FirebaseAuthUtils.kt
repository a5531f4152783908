package com.cytadex.auth.firebase

/**
 * Failures of the Firebase sign-in and token fetch.
 */
object FirebaseAuthUtils {

    class FirebaseAuthException : Exception {
        constructor(message: String) : super(message)

        constructor(message: String, cause: Throwable) : super(message, cause)
    }
}
