/*
 * Maps names to files inside a per-store folder, named by name, under the app's private cytadex
 * directory, adding .ds or .preferences_pb to data and preferences files.
 */
package app.files

import android.content.Context
import java.io.File

class AppFileStore(val appContext: Context, val name: String) {

    fun directory(dirName: String): File = File(baseDir, dirName)

    fun dataFile(fileName: String): File = File(baseDir, "$fileName.ds")

    fun preferencesFile(fileName: String): File = File(baseDir, "$fileName.preferences_pb")

    // Per-store subdirectory of the app's private data directory.
    val baseDir: File
        get() = File(appContext.applicationContext.getDir("cytadex", Context.MODE_PRIVATE), name)
}
