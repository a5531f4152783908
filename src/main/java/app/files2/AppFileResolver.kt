/*
 * Formats a name into a file name (e.g. "%s.dat" with "a" gives "a.dat") and resolves it through
 * getFileStreamPath; isExistingFile is true only for an existing regular file, false for null.
 */
package app.files2

import com.cytadex.app.GeneratedComponentApplication
import java.io.File

class AppFileResolver(val context: GeneratedComponentApplication<*, *, *>) {
    fun getFormattedFile(format: String, name: String) = context.getFileStreamPath(String.format(format, name))

    companion object {
        @JvmStatic
        fun isExistingFile(file: File?): Boolean {
            return file != null && file.exists() && file.isFile
        }
    }
}
