/*
 * Holds one environment config in a state flow, starting as production with a regular user and an
 * empty backend host map.
 */
package app.environment

import com.cytadex.data.core.environment.Environment
import com.cytadex.data.core.environment.EnvironmentConfig
import com.cytadex.data.core.environment.UserType
import kotlinx.coroutines.flow.MutableStateFlow as g_2

internal class EnvironmentStateHolder : EnvironmentState {

    /**
     * The flow is mutable, so callers can assign new values, and reset leaves them unchanged.
     */
    override val stateFlow = g_2(
        EnvironmentConfig(
            environment = Environment.PROD,
            userType = UserType.REGULAR,
            backendHostMap = emptyMap(),
        ),
    )

    override fun reset() {
        // The state is fixed, so there is nothing to reset
    }
}
