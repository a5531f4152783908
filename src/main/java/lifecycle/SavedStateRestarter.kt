package lifecycle

import android.os.Bundle
import androidx.compose.foundation.text.input.internal.a0_2
import androidx.lifecycle.Lifecycle
import app.owner.LifecycleOwnerHolder
import app.braze.supplier.ActionInvoker
import com.zalririx.sdk.internal.services.device.l_2

/**
 * Подключает сохранение состояния к [owner] на этапе его инициализации.
 */
class SavedStateRestarter constructor(
    val owner: LifecycleOwnerHolder,
    val onAttach: ActionInvoker
) {
    /**
     * registry and providers stay empty until attach runs.
     */
    val registry = a0_2(9)
    val providers = LinkedHashMap<Any, Any>()
    var savedState: Bundle? = null
    var restoreAllowed = true

    var restored= false
    var attached = false

    fun attach() {
        // attach is allowed only while the owner is still INITIALIZED, and only once.
        if (owner.lifecycle.currentState != Lifecycle.State.INITIALIZED) error("Restarter must be created only during owner's initialization stage")

        if (attached) error("SavedStateRegistry was already attached.")

        // onAttach runs before the lifecycle observer is added and before attached is set, so a
        // throw here leaves the restarter unattached.
        onAttach()

        owner.lifecycle.a(l_2(this, 1))

        attached=true
    }
}
