/*
 * Gives access to the user session handler and user repository.
 */
package com.cytadex.data.user

interface UserComponentProvider {
    fun getSessionHandler(): UserSessionHandler

    val userRepository: UserRepository
}
