package app.callbacks5

import util.Listener

/**
 * Interface for registering/unregister listeners for trim memory.
 */
interface TrimMemoryRegistry {

    /**
     * Register to a trim memory callback. Callback will be received if the system trims memory from the time this method called.
     * @param listener A listener to receive trim memory callback.
     */
    fun addOnTrimMemoryListener(listener: Listener<Int>)

    /**
     * Unregister from trim memory callback.
     * @param listener A listener to unregister.
     */
    fun removeOnTrimMemoryListener(listener: Listener<Int>)
}
