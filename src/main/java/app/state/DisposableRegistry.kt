package app.state

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap

/**
 * Keeps observers in a map whose values are either one Disposable or a list of them, and disposes
 * all of them on request.
 */
class DisposableRegistry {
    @JvmField
    var inUse = false

    @JvmField
    var dirty = false

    @JvmField
    var enabled = true

    @JvmField
    val observers = MutableScatterMap<Any, Any>()

    /**
     * Values of any other type are dropped by clear without being disposed.
     */
    fun disposeAll() {
        with(receiver = observers) {
            forEachValue { element ->
                if (element is MutableObjectList<*>) {
                    element.forEach {
                        if (it is Disposable) it.dispose()
                    }
                } else if (element is Disposable) {
                    element.dispose()
                }
            }
            clear()
        }
    }
}
