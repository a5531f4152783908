/*
 * Connects saved-state handling to an owner while the owner is still initializing. attach checks
 * the lifecycle state and a one-time flag, runs onAttach, then registers an l_2 observer built
 * from this instance.
 */
package lifecycle

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistryOwner as LifecycleOwnerHolder
import com.zalririx.sdk.internal.services.device.RestartObserver as l_2

/**
 * Подключает сохранение состояния к [owner] на этапе его инициализации.
 */
class SavedStateRestarter constructor(
    val owner: LifecycleOwnerHolder,
    val onAttach: () -> Unit
) {
    val registry = Any()
    val providers = LinkedHashMap<Any, Any>()
    var savedState: Bundle? = null
    var restoreAllowed = true

    var restored= false
    var attached = false

    fun attach() {
        if (owner.lifecycle.currentState != Lifecycle.State.INITIALIZED) error("Restarter must be created only during owner's initialization stage")

        if (attached) error("SavedStateRegistry was already attached.")

        onAttach()

        owner.lifecycle.addObserver(l_2(this, 1))

        // Set last, so if onAttach or addObserver throws, a later attach is not rejected as a
        // duplicate.
        attached=true
    }
}
