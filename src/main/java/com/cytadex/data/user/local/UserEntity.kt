/*
 * Holds a user's identity, bucket, metro and install details, with a binary coder for them. The
 * coder writes the seven fields in declaration order, the creation time through UtcTime.ADAPTER,
 * and reads them back in that same order, so read and write must always change together.
 */
package com.cytadex.data.user.local

import com.cytadex.core.model.time.UtcTime
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class UserEntity(
    val userId: String,
    val userToken: String,
    val userPercentageBucket: Int,
    val metroId: String,
    val installVersion: String,
    val installMetroId: String,
    val userCreationTime: UtcTime,
) {
    private class UserEntityAdapter(wireType: Int, type: Class<UserEntity>) : AbstractCoder<UserEntity>(wireType, type) {
        /**
         * Only wire type 0 is accepted, the same value ADAPTER is built with.
         */
        override fun isSupported(wireType: Int): Boolean {
            return wireType == 0
        }

        /**
         * Each read must match the write order field by field; reordering or adding a field here
         * alone would misread bytes written earlier.
         */
        override fun read(source: Reader, wireType: Int): UserEntity {
            val userId = source.readNonNullString()
            val userToken = source.readNonNullString()
            val userPercentageBucket = source.readInt()
            val metroId = source.readNonNullString()
            val installVersion = source.readNonNullString()
            val installMetroId = source.readNonNullString()
            val userCreationTime = source.readNonNullObject(UtcTime.ADAPTER)
            return UserEntity(
                userId,
                userToken,
                userPercentageBucket,
                metroId,
                installVersion,
                installMetroId,
                userCreationTime
            )
        }

        override fun write(obj: UserEntity, target: DataOutput) {
            target.writeNonNullString(obj.userId)
            target.writeNonNullString(obj.userToken)
            target.writeInt(obj.userPercentageBucket)
            target.writeNonNullString(obj.metroId)
            target.writeNonNullString(obj.installVersion)
            target.writeNonNullString(obj.installMetroId)
            target.writeNonNullObject(obj.userCreationTime, UtcTime.ADAPTER)
        }
    }

    companion object {
        /**
         * The single shared coder for UserEntity, built with wire type 0.
         */
        val ADAPTER: AbstractCoder<UserEntity> = UserEntityAdapter(0, UserEntity::class.java)
    }
}
