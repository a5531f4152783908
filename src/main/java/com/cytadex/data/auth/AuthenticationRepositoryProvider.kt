/*
 * Exposes one AuthenticationRepository instance to its callers.
 */
package com.cytadex.data.auth

interface AuthenticationRepositoryProvider {
    val repository: AuthenticationRepository
}
