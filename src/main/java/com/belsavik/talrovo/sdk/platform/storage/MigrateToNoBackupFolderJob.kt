package com.belsavik.talrovo.sdk.platform.storage

import com.belsavik.talrovo.sdk.crypto.CryptoException
import com.belsavik.talrovo.sdk.crypto.StringObfuscator
import com.belsavik.talrovo.sdk.error.storage.StorageError
import com.belsavik.talrovo.sdk.jobs.config.PrependBrandFunction
import java.io.File

/**
 * {@link MigrateToNoBackupFolderJob} encapsulates the logic required to complete the TalroVo storage
 * version 4 migration which moves the storage folders to a no backup folder and persists the
 * storage version if the migration is not yet complete.
 */
class MigrateToNoBackupFolderJob(
    private val oldPathToTalrovoDirectory: String,
    private val pathToTalrovoDirectory: String,
    private val prependBrandFunction: PrependBrandFunction,
    private val stringObfuscator: StringObfuscator,
    private val storageVersionIO: StorageVersionIO
) {
    /**
     * This is the storage version this job moves storage to, both for the skip check and once the
     * migration completes.
     */
    private val migrationNumber: Int = 4

    /**
     * Create new talrovo folder if it doesn't exist.
     */
    @Throws(FileStorageException::class)
    private fun createNewTalrovoFolderIfNeeded() {
        val talrovoFolder: File = File(pathToTalrovoDirectory)
        // mkdirs() returns false when the folder already exists, so success is judged by exists().
        talrovoFolder.mkdirs()
        if (!talrovoFolder.exists()) {
            throw FileStorageException("Failed to create no backup talrovo folder.")
        }
    }

    private fun getNewFolder(folder: String): File {
        return File(pathToTalrovoDirectory, folder)
    }

    private fun getOldFolder(folder: String): File {
        return File(oldPathToTalrovoDirectory, folder)
    }

    /**
     * Deletes the storage version file from the old location if present.
     */
    @Throws(CryptoException::class)
    private fun removeOldStorageVersionFile() {
        val versionFilename: String = prependBrandFunction.apply(Filenames.getVersionFilename())
        val encryptedFilename: String = stringObfuscator.obfuscate(versionFilename)
        val file: File = File(oldPathToTalrovoDirectory, encryptedFilename)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Attempts to migrate the storage to the no backup folder if this has not yet been successfully
     * accomplished.
     */
    @Throws(FileStorageException::class, CryptoException::class)
    fun migrate() {
        // Storage already at version 4 or above has nothing to migrate, so calling this again
        // costs only the version check.
        if (storageVersionIO.isVersionNumberEqualOrAbove(migrationNumber)) {
            return // Nothing to do
        }

        // Create the new talrovo folder
        createNewTalrovoFolderIfNeeded()

        // Migrate the keys folder
        val keysFolderName: String = Folder.getKeysFolderName()
        // The keys folder is moved before the encrypted data folders.
        migrate(keysFolderName)

        // Migrate all the other encrypted data folders
        val encryptedDataFolders: Array<String?> = Folder.getEncryptedDataFolders()
        for (folder in encryptedDataFolders) {
            // A null entry in the folder list throws a NullPointerException here and stops the
            // migration.
            migrate(folder!!)
        }

        // Now that the migration is complete, update the version number
        storageVersionIO.setVersionNumber(migrationNumber)

        // Clean up the old storage version file
        removeOldStorageVersionFile()
    }

    /**
     * Migrates a folder to the no backup talrovo folder and throws if this failed.
     * Folder is only migrated if it doesn't already exist in the new location and does exist in the
     * old location.
     *
     * @param folderName  Name of the folder to move to the no backup location.
     */
    @Throws(CryptoException::class, FileStorageException::class, SecurityException::class)
    private fun migrate(folderName: String) {
        val encryptedFolder: String = stringObfuscator.obfuscate(prependBrandFunction.apply(folderName))
        val newFolder: File = getNewFolder(encryptedFolder)

        // A folder already in the new location wins. Any old copy is left untouched.
        if (newFolder.exists()) {
            return  // Nothing to do for this folder
        }

        // Only migrate to the new location if there is an old location to migrate
        val oldFolder: File = getOldFolder(encryptedFolder)
        // A missing old folder is not an error. Only an existing folder that fails to rename
        // throws.
        if (oldFolder.exists() && !oldFolder.renameTo(newFolder)) {
            throw FileStorageException(
                String.format(
                    "[%d]: %s",
                    StorageError.CODE_MIGRATION_TO_NO_BACKUP_TALROVO_FOLDER_FAILED,
                    "Failed rename of " + folderName + " folder."
                )
            )
        }
    }
}
