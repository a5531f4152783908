package managers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.ActivityComponentManager
import com.cytadex.app.ActivityRetainedComponent
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.GeneratedComponentApplication

/**
 * Creates the view model that keeps an activity's retained component, with the holder of the
 * activity's creation extras, under the application's component.
 */
class ComponentViewModelFactory(private val activity: ComponentActivity) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val holder = SavedStateHandleHolder(extras)
        val appComponent = (activity.application as GeneratedComponentApplication<*, *, *>).generatedComponent() as AppComponentImpl
        return ActivityComponentManager.ComponentViewModel(ActivityRetainedComponent(appComponent, holder), holder) as T
    }
}
