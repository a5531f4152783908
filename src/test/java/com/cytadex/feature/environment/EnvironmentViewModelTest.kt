/*
 * Builds the environment view model with the real backend configuration repository and a bridge
 * that records each configuration applied, picks the stage environment with the developer user
 * type, and checks that exactly one configuration was applied, carrying the stage host mapping.
 */
package com.cytadex.feature.environment

import android.os.Looper
import app.environment.EnvironmentStateHolder
import com.cytadex.data.core.environment.Environment
import com.cytadex.data.core.environment.EnvironmentConfig
import com.cytadex.data.core.environment.UserType
import com.cytadex.data.core.environment.backend.DefaultEnvironmentBackendConfigurationRepository
import com.cytadex.data.core.environment.backend.remote.DefaultEnvironmentBackendConfigurationRemoteDataSource
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EnvironmentViewModelTest {

    @Test
    fun savingAnEnvironmentAppliesItsHostsAndUserType() {
        val backends = DefaultEnvironmentBackendConfigurationRepository(
            DefaultEnvironmentBackendConfigurationRemoteDataSource(HttpClient(OkHttp)),
        )
        // Records each call, so comparing with a one-item list also rules out a second apply.
        val applied = mutableListOf<EnvironmentConfig>()
        val viewModel = EnvironmentViewModel(backends, EnvironmentStateHolder(), object : EnvironmentBridge {
            override fun applyEnvironment(currentEnvironment: EnvironmentConfig) {
                applied += currentEnvironment
            }
        })

        viewModel.setEnvironment(EnvironmentOption.STAGE, UserTypeOption.DEVELOPER, "")
        // Lets the main-looper work started by setEnvironment finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The expected hosts come from the same repository, so the test holds no host names of its
        // own.
        val stage = backends.getBackendConfiguration(Environment.STAGE).backendHostMapping
        assertEquals(listOf(EnvironmentConfig(Environment.STAGE, UserType.DEVELOPER, stage)), applied)
    }
}
