/*
 * Builds a Bundle snapshot of a StateStore. The current flow values and provider outputs are first
 * written back into the store, and then every stored key and value becomes a bundle entry.
 */
package app.state3

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry.SavedStateProvider

class StateStoreSaver(private val state: StateStore) : SavedStateProvider {
    override fun saveState(): Bundle {
        // Write state of all flows
        for ((key, flow) in state.flows.toMap()) {
            state.set(flow.value, key)
        }
        // Write state of all registered providers
        for ((key, provider) in state.providers.toMap()) {
            // Providers run after flows, so a key present in both ends up holding the provider's
            // bundle.
            state.set(provider.saveState(), key)
        }

        return bundleOf(*state.values.map { it.toPair() }.toTypedArray())
    }
}
