package app.state3

import androidx.savedstate.SavedStateRegistry.SavedStateProvider
import kotlinx.coroutines.flow.MutableStateFlow

class StateStore(initialState: Map<String, Any?>) {
    val values = LinkedHashMap<String, Any?>(initialState)

    // Registered providers and the flows that expose values outside of this class
    val providers = LinkedHashMap<String, SavedStateProvider>()
    val regularFlows = LinkedHashMap<String, MutableStateFlow<Any?>>()
    val flows = LinkedHashMap<String, MutableStateFlow<Any?>>()

    // Saves state from flows and providers
    val stateSaver = StateStoreSaver(this)

    fun getStateFlow(defaultValue: Any?, key: String): MutableStateFlow<Any?> {
        // One flow per key: later calls return the existing flow and ignore defaultValue.
        return flows.getOrPut(key) {
            // containsKey rather than a null check, so a stored null is kept instead of being
            // replaced by the default.
            if (!values.containsKey(key)) {
                values[key] = defaultValue
            }
            MutableStateFlow(values[key])
        }
    }

    // Stores the value and pushes it to any flow registered for the key
    fun set(value: Any?, key: String) {
        // The value is stored even when no flow exists for the key, so a later getStateFlow starts
        // from it.
        values[key] = value
        regularFlows[key]?.value = value
        flows[key]?.value = value
    }
}
