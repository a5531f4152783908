/*
 * Backs UserLocalDataSource with a DataStore of a nullable UserEntity: reads come from its data
 * flow and writes go through updateData.
 */
package com.cytadex.data.user.local

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow

class DefaultUserLocalDataSource(
    private val userDataStore: DataStore<UserEntity?>
) : UserLocalDataSource {

    override val user: Flow<UserEntity?> = userDataStore.data

    override suspend fun updateUserData(transform: suspend (UserEntity?) -> UserEntity?): UserEntity? =
        userDataStore.updateData(transform)

    override suspend fun setUser(userEntity: UserEntity) {
        // The transform ignores the current value, so the stored entity is replaced whole.
        userDataStore.updateData { userEntity }
    }
}
