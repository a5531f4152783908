/*
 * Checks the installation repository's two ids against a preferences DataStore in a temporary
 * folder. The installation id stays the same across reads. The Braze id is 32 lowercase hex
 * characters and is kept until deleted. After deletion a new Braze id is made, and the
 * installation id is left unchanged.
 */
package com.cytadex.data.core.installation

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.cytadex.data.core.installation.local.DefaultInstallationDataLocalDataSource
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultInstallationDataRepositoryTest {

    private val directory: File = Files.createTempDirectory("installation").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Each call builds a repository on the same file and scope; the test makes only one.
     */
    private fun repository() = DefaultInstallationDataRepository(
        scope,
        DefaultInstallationDataLocalDataSource(
            PreferenceDataStoreFactory.create(scope = scope) { File(directory, "installation.preferences_pb") }
        )
    )

    @Test
    fun theInstallationIdIsCreatedOnceAndTheBrazeIdAnewAfterItsDeletion() = runBlocking {
        val repository = repository()

        val installationId = repository.getInstallationId()
        assertEquals(installationId, repository.getInstallationId())

        val brazeId = repository.getBrazeUniqueId()
        // The id itself is the failure message, so a mismatch shows the value that was produced.
        assertTrue(brazeId, brazeId.matches(Regex("[0-9a-f]{32}")))
        assertEquals(brazeId, repository.getBrazeUniqueId())
        repository.deleteBrazeUniqueId()
        assertNotEquals(brazeId, repository.getBrazeUniqueId())
        assertEquals(installationId, repository.getInstallationId())
    }
}
