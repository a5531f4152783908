package com.belsavik.talrovo.sdk.extensions

import java.io.File

/**
 * Deletes the files in this folder, and in its subfolders, last modified before the given epoch
 * milliseconds; folders themselves stay.
 */
internal fun File.deleteFilesOlderThan(cutOffTimestamp: Long) {
    listFiles()?.forEach { file ->
        if (file.isDirectory) {
            file.deleteFilesOlderThan(cutOffTimestamp)
        } else if (file.lastModified() < cutOffTimestamp) {
            file.delete()
        }
    }
}
