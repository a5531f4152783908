/*
 * Converts a legacy binary user file into a UserEntity when the DataStore holds no user yet.
 * shouldMigrate requires empty current data, an existing regular file and a trial parse that does
 * not hit end of file; migrate then parses the file again. The parse reads a leading version int,
 * then fields in a fixed order, using defaults for fields that older versions lack.
 */
package com.cytadex.data.user.migrations

import android.content.Context
import androidx.datastore.core.DataMigration
import com.cytadex.data.user.local.UserEntity
import serialization.DataReader
import java.io.EOFException
import java.io.File
import kotlin.math.abs

class LegacyUserFileMigration(private val context: Context) : DataMigration<UserEntity?> {
    companion object {
        private const val FILE_NAME: String = "user.dat"
    }

    /**
     * The trial read turns a truncated file (EOFException) into false; any other read exception is
     * not caught here.
     */
    override suspend fun shouldMigrate(currentData: UserEntity?): Boolean =
        currentData == null &&
            context.getFileStreamPath()?.let { it.exists() && it.isFile } == true &&
            (try { readUser() } catch (e: EOFException) { null }) != null

    override suspend fun migrate(currentData: UserEntity?): UserEntity = readUser()

    /**
     * Reads the user from the legacy binary user file; later format versions append more fields.
     */
    private fun readUser(): UserEntity = context.openFileInput(FILE_NAME).buffered().use { stream ->
        with(DataReader(stream)) {
            // The version must be read first, because each later field is present only when ver
            // meets its threshold, and reads must follow the writer's order.
            val ver = dataInput.readInt()
            val id = readNonNullString()
            val userGroup = dataInput.readInt().toString()
            val ver2 = if (ver >= 1) readNonNullString() else "5.11.1.326"
            // Without a stored bucket, one is derived from the id hash, for example -205 % 100 =
            // -5, abs gives 5, so the result always lies in 0..99.
            val userPercentageBacket = if (ver >= 1) dataInput.readInt() else abs(id.hashCode() % 100)
            val clientTypeId = if (ver >= 2) dataInput.readInt().toString() else userGroup
            val lastSignatureTime = if (ver >= 3) dataInput.readLong() else 0L
            // Versions below 4 yield an empty token, which UserTokenDataMigration.shouldMigrate
            // treats as needing a fetch.
            val userToken = if (ver >= 4) readNonNullString() else ""
            UserEntity(
                userId = id,
                userToken = userToken,
                userPercentageBucket = userPercentageBacket,
                cytadexUserGroup = userGroup,
                applicationVersion = ver2,
                clientTypeId = clientTypeId,
                lastSignatureTimeEpoch = lastSignatureTime
            )
        }
    }

    private fun Context.getFileStreamPath(): File? = getFileStreamPath(FILE_NAME)

    override suspend fun cleanUp() = Unit
}
