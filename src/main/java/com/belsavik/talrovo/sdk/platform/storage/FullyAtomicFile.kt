package com.belsavik.talrovo.sdk.platform.storage

import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * A [FullyAtomicFile] performs writes in a "write to buffer directory, then swap into place"
 * manner: data is first written to a randomly named file in the temporary file directory and
 * then renamed onto the base file.
 */
class FullyAtomicFile(
    private val baseFile: File,
    private val temporaryFileDirectory: File
) {
    /**
     * Class factory for the parent [FullyAtomicFile], holding the temporary file directory used
     * by the files it creates.
     */
    class Factory(private val temporaryFileDirectory: File) {

        /**
         * Creates a [FullyAtomicFile] located at the file [baseFile].
         */
        fun create(baseFile: File): FullyAtomicFile {
            return FullyAtomicFile(baseFile, temporaryFileDirectory)
        }
    }

    /**
     * Returns a randomly named file inside the temporary file directory.
     */
    private fun createNewBufferFile(): File {
        // A random UUID name keeps each write in its own buffer file, so two writes never share
        // one.
        val id = UUID.randomUUID().toString()
        return File(temporaryFileDirectory.path, id)
    }

    /**
     * Deletes the file; returns true if the file no longer exists.
     */
    @Suppress("ReturnCount")
    @Throws(IOException::class, SecurityException::class)
    fun delete(): Boolean {
        // delete() returns false when the file is already gone, so the exists() check makes a
        // missing file count as deleted.
        return baseFile.delete() || !baseFile.exists()
    }

    /**
     * Checks to see if the file exists.
     */
    @Throws(SecurityException::class)
    fun exists(): Boolean {
        return baseFile.exists()
    }

    /**
     * Returns the names of all files within a directory file.
     */
    @Suppress("ThrowsCount")
    @Throws(IOException::class, SecurityException::class)
    fun listFiles(): List<String> {
        if (!baseFile.exists()) {
            throw IOException("Cannot list files for a file which does not exist: ${baseFile.path}")
        }
        if (!baseFile.isDirectory()) {
            throw IOException("Cannot list files for a file which is not a directory: " + baseFile.path)
        }
        // File.listFiles() can still return null after the checks above, for example on an I/O
        // error, so null is turned into an IOException.
        val files = baseFile.listFiles() ?: throw IOException("Received a null list of files from ${baseFile.path}")
        val fileNames = ArrayList<String>(files.size)
        for (file in files) {
            fileNames.add(file.name)
        }
        return fileNames
    }

    /**
     * Reads the entirety of the file, or returns null if it does not exist.
     */
    @Throws(IOException::class, SecurityException::class)
    fun readFully(): ByteArray? {
        // A directory is rejected before the exists() check, so it is never returned as null or
        // read as bytes.
        if (baseFile.isDirectory()) {
            throw IOException("Cannot read a directory: " + baseFile.path)
        }
        // A missing file gives null, while an empty file gives an empty array, so callers can tell
        // them apart.
        return if (baseFile.exists()) {
            baseFile.readBytes()
        } else {
            null
        }
    }

    /**
     * Writes the supplied bytes to the file, overwriting any previous contents, by writing them
     * to a buffer file first and then renaming it into place.
     */
    @Throws(IOException::class, SecurityException::class)
    fun writeFully(byteArray: ByteArray) {
        // This check keeps the rename below from landing on a directory.
        if (baseFile.isDirectory()) {
            throw IOException("Cannot write to a directory: " + baseFile.path)
        }
        val buffer = createNewBufferFile()
        val bufferParent = buffer.getParentFile()
        val baseFileParent = baseFile.getParentFile()
        // The parent checks come first so that mkdirs() below is never called on null.
        if (bufferParent == null) {
            throw IOException("File does not name a parent: ${buffer.path}")
        }
        if (baseFileParent == null) {
            throw IOException("File does not name a parent: ${baseFile.path}")
        }
        // An important note here is that mkdirs returns false if the directory already exists.
        // We do both mkdirs and exists to allow us to throw if the directory could not be
        // created, while accepting a directory that is already there.
        if (!bufferParent.mkdirs() && !bufferParent.exists()) {
            throw IOException("Failed creating directory: " + bufferParent.path)
        }
        if (!baseFileParent.mkdirs() && !baseFileParent.exists()) {
            throw IOException("Failed creating directory: " + baseFileParent.path)
        }
        // All bytes go to the buffer first, and the base file is touched only by the rename that
        // follows.
        buffer.writeBytes(byteArray)
        if (!buffer.renameTo(baseFile)) {
            buffer.delete()
            throw IOException("Failed renaming " + buffer.path + " to " + baseFile.path)
        }
    }
}
