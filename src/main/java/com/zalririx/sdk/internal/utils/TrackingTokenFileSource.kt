/*
 * Keeps a tracking token in a file in the app's no-backup directory, with a copy in memory.
 * loadById stores the given string as the token, and loadCurrent returns it, reading the file on
 * the IO dispatcher while no copy is held.
 */
package com.zalririx.sdk.internal.utils

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.text.Charsets

class TrackingTokenFileSource(val context: Context) : LatestDataSource<String> {
    private var cachedToken: String? = null

    override suspend fun loadCurrent(): String? {
        // The value read from the file isn't put into cachedToken, so until loadById runs, every
        // call reads the file again; any read error returns null.
        if(cachedToken == null) {
            return withContext(Dispatchers.IO) {
                try {
                    File(context.noBackupFilesDir, ("tracking_token.data")).readText()
                } catch (e: Exception) {
                    // missing or unreadable token file
                    null
                }
            }
        }
        return cachedToken
    }

    override suspend fun loadById(id: String) {
        // The memory copy is set before the write, so loadCurrent returns the new token even if
        // the write below throws.
        cachedToken = id
        withContext(Dispatchers.IO) {
            with(context.noBackupFilesDir) {
                // The directory is created when absent so that createNewFile can succeed.
                if(!exists()) {
                    mkdirs()
                }
            }
            File(context.noBackupFilesDir, ("tracking_token.data")).apply {
                if(!exists()) {
                    createNewFile()
                }
            }.writeText(id, Charsets.UTF_8)
        }
    }
}
