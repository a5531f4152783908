package app.environment

import com.cytadex.data.core.environment.EnvironmentConfig
import com.cytadex.feature.environment.EnvironmentBridge

/**
 * Applies the environment that the environment screen saves to the app's environment state, which
 * this app keeps fixed (EnvironmentStateHolder): no other environment can be applied, so saving one
 * fails and the screen says so.
 */
internal class EnvironmentBridgeImpl : EnvironmentBridge {

    override fun applyEnvironment(currentEnvironment: EnvironmentConfig) {
        throw IllegalStateException("The app's environment is fixed: $currentEnvironment cannot be applied")
    }
}
