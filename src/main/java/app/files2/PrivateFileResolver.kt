/*
 * Formats a name into a file name and resolves it through the application's getFileStreamPath.
 */
package app.files2

import com.cytadex.app.GeneratedComponentApplication

class PrivateFileResolver(val context: GeneratedComponentApplication<*, *, *>) {
    fun getFormattedFile(format: String, name: String) = context.getFileStreamPath(String.format(format, name))
}
