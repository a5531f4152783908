/*
 * Keeps the latest check-in attempt both in memory and as a JSON file in the app's no-backup files
 * directory. send caches and then writes, load returns the cache or else reads and decodes the
 * file, and refresh clears both. All file work runs on the IO dispatcher.
 */
package com.zalririx.sdk.internal.utils

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.io.File

class CheckInAttemptStore(
    private val context: Context,
) : RemoteRequester {

    companion object {
        private const val CHECKED_IN_ATTEMPT_FILE_NAME = "check_in_attempt.data"
    }

    private var cachedCheckIn: CheckInAttemptData? = null

    override suspend fun refresh() {
        // The cache is cleared first, so a later load misses it and reads the deleted file, which
        // gives null.
        cachedCheckIn = null
        withContext(Dispatchers.IO) {
            if (context.noBackupFilesDir.exists()) {
                val file = File(context.noBackupFilesDir, CHECKED_IN_ATTEMPT_FILE_NAME)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }

    override suspend fun load(): CheckInAttemptData? {
        // A file read does not fill the cache, so each miss reads disk again; a missing or
        // undecodable file gives null.
        return cachedCheckIn
            ?: withContext(Dispatchers.IO) {
                try {
                    val jsonString = File(context.noBackupFilesDir, CHECKED_IN_ATTEMPT_FILE_NAME).readText()
                    Json.decodeFromString(CheckInAttemptData.serializer(), jsonString)
                } catch (e: Exception) {
                    null
                }
            }
    }

    override suspend fun send(checkIn: CheckInAttemptData) {
        // The cache is set before writing, so load returns this value even if the write below
        // throws out of send.
        cachedCheckIn = checkIn
        withContext(Dispatchers.IO) {
            if (!context.noBackupFilesDir.exists()) {
                context.noBackupFilesDir.mkdirs()
            }
            val file = File(context.noBackupFilesDir, CHECKED_IN_ATTEMPT_FILE_NAME).apply {
                if (!exists()) {
                    createNewFile()
                }
            }
            file.writeText(Json.encodeToString(CheckInAttemptData.serializer(), checkIn))
        }
    }
}
