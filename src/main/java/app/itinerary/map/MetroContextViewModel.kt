/*
 * Exposes the app data part keyed "METRO_CONTEXT" as LiveData, held by an application-aware view
 * model.
 */
package app.itinerary.map

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.MetroContext
import com.cytadex.extension.getDataPartLiveData

class MetroContextViewModel(application: Application) : AndroidViewModel(application) {
    val metroContext = getDataPartLiveData<MetroContext>("METRO_CONTEXT")
}
