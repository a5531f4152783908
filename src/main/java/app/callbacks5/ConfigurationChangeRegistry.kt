package app.callbacks5

import android.content.res.Configuration
import util.Listener

/**
 * Interface for registering/unregister listeners for configuration changes.
 */
interface ConfigurationChangeRegistry {

    /**
     * Register to a configuration change callbacks. Callbacks will be received if configuration changes from the time this method called.
     * @param listener A listener to receive configuration changes.
     */
    fun addOnConfigurationChangedListener(listener: Listener<Configuration>)

    /**
     * Unregister from configuration change callbacks.
     * @param listener A listener to unregister.
     */
    fun removeOnConfigurationChangedListener(listener: Listener<Configuration>)
}
