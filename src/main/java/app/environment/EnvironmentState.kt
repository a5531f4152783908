/*
 * Exposes environment config as a mutable flow and a reset call.
 */
package app.environment

import com.cytadex.data.core.environment.EnvironmentConfig
import kotlinx.coroutines.flow.MutableStateFlow as g_2

interface EnvironmentState {
    val stateFlow: g_2<EnvironmentConfig>
    fun reset()
}
