/*
 * Imports authentication info into a DataStore whose current data is null, reading it from one of
 * two files in the app's private file area. shouldMigrate asks for the import only when no data is
 * present and at least one file exists. migrate prefers the current file, which KeyStoreHelper
 * decrypts with the fixed associated data, and only falls back to the legacy file opened through
 * EncryptedFile. Both paths parse with readAuthenticationInfo, and cleanUp does nothing, so both
 * files stay on disk.
 */
package com.cytadex.data.auth

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import app.keystore.CryptoConstants
import app.keystore.KeyStoreHelper
import com.cytadex.data.auth.model.AuthenticationInfo
import com.cytadex.data.auth.model.AuthenticationToken
import serialization.StreamReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class AuthenticationInfoStore(private val context: Context) : DataMigration<AuthenticationInfo?> {
    /**
     * Once data exists this returns false, so later starts never read the files again.
     */
    override suspend fun shouldMigrate(currentData: AuthenticationInfo?): Boolean =
        if (currentData == null) {
            isExistingFile(
                context.getFileStreamPath(AUTHENTICATION_INFO_NAME),
            ) ||
                isExistingFile(
                    context.getFileStreamPath(LEGACY_SECURE_AUTHENTICATION_INFO_NAME),
                )
        } else false

    // Reads the current file if present, otherwise the legacy encrypted one.
    override suspend fun migrate(currentData: AuthenticationInfo?): AuthenticationInfo {
        // Stays null when neither file exists, which leads to the IOException below.
        var authenticationInfo: AuthenticationInfo? = null
        val authenticationInfoFile = context.getFileStreamPath(AUTHENTICATION_INFO_NAME)
        if (isExistingFile(authenticationInfoFile)) {
            // use closes the decrypted stream once the info has been read, even if parsing throws.
            authenticationInfo =
                KeyStoreHelper
                    .getInstance(context)
                    .decrypt(FileInputStream(authenticationInfoFile), CryptoConstants.ASSOCIATED_DATA)
                    .use(::readAuthenticationInfo)
        } else {
            val secureAuthenticationInfoFile =
                context.getFileStreamPath(LEGACY_SECURE_AUTHENTICATION_INFO_NAME)
            if (isExistingFile(secureAuthenticationInfoFile)) {
                // The key is built from the default alias with the AES256_GCM scheme and is used
                // only to open the legacy file.
                val masterKey =
                    MasterKey
                        .Builder(
                            context,
                            MasterKey.DEFAULT_MASTER_KEY_ALIAS,
                        ).setKeyScheme(
                            MasterKey.KeyScheme.AES256_GCM,
                        ).build()
                authenticationInfo =
                    EncryptedFile
                        .Builder(
                            context,
                            secureAuthenticationInfoFile,
                            masterKey,
                            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB,
                        ).build()
                        .openFileInput()
                        .use(::readAuthenticationInfo)
            }
        }

        // migrate must return a non-null value, so finding no file is reported as a failure rather
        // than as empty data.
        if (authenticationInfo == null) {
            throw IOException("Unable to find authentication info file.")
        }

        return authenticationInfo
    }

    override suspend fun cleanUp(): Unit = Unit

    companion object {
        /**
         * Name (ID) of the file that will be used to persist authentication information, like
         * the refresh and access tokens.
         */
        private const val AUTHENTICATION_INFO_NAME = "device_auth_info_v2.dat"

        /**
         * The identifier of the authentication info file that was used previously.
         */
        private const val LEGACY_SECURE_AUTHENTICATION_INFO_NAME = "device_auth_info.dat"

        /**
         * A null path, a missing path and a directory all count as absent.
         */
        private fun isExistingFile(file: File?) = file != null && file.exists() && file.isFile

        /**
         * Expects a version int of 0, then a required token, then an optional one; a missing
         * second token becomes AuthenticationToken(0L, 0L, "").
         */
        private fun readAuthenticationInfo(inputStream: InputStream): AuthenticationInfo =
            StreamReader(inputStream).run {
                val version = readInt()
                if (version != 0) throw IOException("Unable to read authentication info from file.")

                AuthenticationTokenSerializer().let { tokenSerializer ->
                    return@run AuthenticationInfo(
                        readNonNullObject(tokenSerializer),
                        readObject(tokenSerializer) ?: AuthenticationToken(0L, 0L, ""),
                    )
                }
            }
    }
}
