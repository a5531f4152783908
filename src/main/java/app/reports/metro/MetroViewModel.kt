/*
 * Exposes the METRO_CONTEXT data part as LiveData that outlives configuration changes, for screens
 * to observe.
 */
package app.reports.metro

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cytadex.extension.getDataPartLiveData
import app.core.MetroContext

class MetroViewModel(application: Application): AndroidViewModel(application) {

    val metroContext = getDataPartLiveData<MetroContext>("METRO_CONTEXT")

}
