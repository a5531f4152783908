/*
 * Checks SingleLiveEvent with an owner held at RESUMED, so observers are active at once: two
 * observers join before the first value and a third joins after it.
 */
package app.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    private class Owner : LifecycleOwner {
        /**
         * createUnsafe skips the registry's main-thread checks.
         */
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachEventReachesOneObserverOnceAndANewObserverDoesNotReplayIt() {
        val event = SingleLiveEvent<String>()
        val owner = Owner()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()
        event.observe(owner) { first.add(it) }
        event.observe(owner) { second.add(it) }

        event.value = "disputed"
        val late = mutableListOf<String>()
        event.observe(owner) { late.add(it) }
        event.value = "again"

        // Each value reached exactly one of the first two observers, and the late observer got
        // nothing, not even the value set after it joined.
        assertEquals(listOf("disputed", "again"), first + second)
        assertEquals(emptyList<String>(), late)
    }
}
