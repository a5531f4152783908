/*
 * Declares local user storage as a nullable user flow, transform-based updates and direct
 * replacement.
 */
package com.cytadex.data.user.local

import kotlinx.coroutines.flow.Flow

interface UserLocalDataSource {
    val user: Flow<UserEntity?>

    suspend fun updateUserData(transform: suspend (userEntity: UserEntity?) -> UserEntity?): UserEntity?

    suspend fun setUser(userEntity: UserEntity)
}
