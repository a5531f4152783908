package managers

import android.app.Activity
import app.viewmodel.ActivityComponentManager
import com.cytadex.core.components.Hilt_CytadexComponentActivity
import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The component manager of one activity: builds the activity's component once, through the
 * retained component that [activityComponentManager] keeps across configuration changes.
 */
class ComponentManager(private val activity: Activity) : GeneratedComponentManager<Any> {

    val activityComponentManager = ActivityComponentManager(activity as Hilt_CytadexComponentActivity)

    @Volatile
    private var component: Any? = null

    override fun generatedComponent(): Any {
        if (component == null) {
            synchronized(this) {
                if (component == null) {
                    component = EntryPoints.get(activityComponentManager, ActivityComponentManager.ActivityEntryPoint::class.java)
                        .getEntryPoint().activity(activity).build()
                }
            }
        }
        return component!!
    }
}
