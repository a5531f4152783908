/*
 * Turns the user's environment and user type choice into an EnvironmentConfig, passes it to the
 * bridge, resets the environment state and reports the outcome. The exposed state merges a local
 * state with the repository's current config, so an already non-editable config reports success
 * without any save.
 */
package com.cytadex.feature.environment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.environment.EnvironmentState
import com.cytadex.data.core.environment.Environment
import com.cytadex.data.core.environment.EnvironmentConfig
import com.cytadex.data.core.environment.UserType
import com.cytadex.data.core.environment.backend.BackendConfigurationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import log.Logger2

@HiltViewModel
internal class EnvironmentViewModel @Inject constructor(
    val environmentBackendConfigurationRepository: BackendConfigurationRepository,
    val environmentConfigRepository: EnvironmentState,
    val environmentBridge: EnvironmentBridge,
): ViewModel() {

    /**
     * Starts as Required and changes only inside setEnvironment.
     */
    private val uiStateFlow = MutableStateFlow<InitializationState>(InitializationState.InitializationRequired)

    /**
     * Emits again whenever either source changes. For example, Required with isEditable false
     * gives Success, Required with an editable config stays Required, and Success or Error pass
     * through as they are.
     */
    val uiState: Flow<InitializationState> = combine(
        uiStateFlow,
        environmentConfigRepository.stateFlow
    ) { uiState, environmentConfig ->
        if (uiState == InitializationState.InitializationRequired && !environmentConfig.isEditable) {
            InitializationState.InitializationSuccess
        } else {
            uiState
        }
    }
    
    /**
     * Returns at once; the outcome arrives later through uiState. Each call launches its own
     * coroutine, so overlapping calls can finish in any order.
     */
    fun setEnvironment(
        environmentOption: EnvironmentOption,
        userTypeOption: UserTypeOption,
        customFileName: String
    ) {

        viewModelScope.launch {
            try {
                // CUSTOM reads the configuration named by customFileName; every other option maps
                // to a fixed Environment.
                val backendConfiguration = if (environmentOption != EnvironmentOption.CUSTOM) {
                    when (environmentOption) {
                        EnvironmentOption.PROD -> Environment.PROD
                        EnvironmentOption.STAGE -> Environment.STAGE
                        EnvironmentOption.QA -> Environment.QA
                        // Present only so the when covers every constant; the enclosing if already
                        // excludes CUSTOM.
                        EnvironmentOption.CUSTOM -> throw IllegalStateException("Custom environment is not supported.")
                    }
                        .let {
                            environmentBackendConfigurationRepository.getBackendConfiguration(it)
                        }
                } else {
                    environmentBackendConfigurationRepository.getCustomBackendConfiguration(customFileName)
                }

                val userType = when (userTypeOption) {
                    UserTypeOption.DEVELOPER -> UserType.DEVELOPER
                    UserTypeOption.REGULAR -> UserType.REGULAR
                }

                // The environment is taken from the loaded backend configuration, not from the
                // option the user picked.
                EnvironmentConfig(
                    environment = backendConfiguration.environment,
                    userType = userType,
                    backendHostMap = backendConfiguration.backendHostMapping
                )
                    .also { environmentBridge.applyEnvironment(it) }

                // Reached only if loading and applyEnvironment did not throw, so the state is
                // reset only after a successful apply.
                environmentConfigRepository.reset()
                uiStateFlow.value = InitializationState.InitializationSuccess
            } catch (e: Throwable) {
                // Any failure, including an unreadable custom file, ends here as Error rather than
                // crashing.
                Logger2.warn("EnvironmentViewModel", e, "Failed to set environment!")
                uiStateFlow.value = InitializationState.InitializationError
            }
        }
    }
}
