/*
 * Holds, in an application-scoped view model, what getDataPartLiveData returns for the
 * "METRO_CONTEXT" key.
 */
package metro

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.MetroContext
import com.cytadex.extension.getDataPartLiveData

class MetroViewModel(application: Application) : AndroidViewModel(application) {

    val metroContext = getDataPartLiveData<MetroContext>("METRO_CONTEXT")
}
