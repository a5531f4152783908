/*
 * Supplies the activity's retained component by keeping it in a ViewModel scoped to the activity,
 * so the same component outlives configuration changes. generatedComponent fetches it once through
 * ComponentViewModelFactory and caches it. When the ViewModel is cleared, the retained lifecycle
 * obtained through ComponentEntryPoint dispatches its cleared callbacks.
 */
package app.viewmodel

import dagger.hilt.EntryPoints
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.ActivityRetainedLifecycle as ComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl as DefaultComponentBuilder
import com.cytadex.app.ActivityRetainedComponent
import com.cytadex.core.components.Hilt_CytadexComponentActivity
import dagger.hilt.internal.GeneratedComponentManager as b_2
import managers.ComponentViewModelFactory
import managers.SavedStateHandleHolder as ImageLayer

class ActivityComponentManager(val activity: Hilt_CytadexComponentActivity) :
    b_2<Any> {

    private val lock: Any = Any()

    @Volatile
    private var component: Any? = null

    /** Thread safe de-facto single instance initialization */
    override fun generatedComponent(): Any? {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside the lock stops two threads that both saw null from fetching the
        // component twice.
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = ViewModelProvider(
                        activity, ComponentViewModelFactory(this.activity)
                    ).get(ComponentViewModel::class.java).appComponent
                }
            }
        }
        return component
    }

    class ComponentViewModel constructor(
        @JvmField val appComponent: ActivityRetainedComponent,
        @JvmField val componentManager: ImageLayer) : ViewModel() {
        /**
         * Runs once the activity is finished for good, not on a configuration change, so
         * retained-scope listeners are notified only then.
         */
        override fun onCleared() {
            super.onCleared()
            (EntryPoints.get(appComponent, ComponentEntryPoint::class.java)
                .getComponentBuilder() as DefaultComponentBuilder).dispatchOnCleared()
        }
    }

    interface ComponentEntryPoint {
        fun getComponentBuilder(): ComponentBuilder
    }

    interface ActivityEntryPoint {
        fun getEntryPoint(): ActivityComponentBuilder
    }
}
