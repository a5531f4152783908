/*
 * Exposes the configuration data part as LiveData of AppConfiguration, obtained once when the view
 * model is constructed.
 */
package app.map.overlay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cytadex.extension.getDataPartLiveData
import config.AppConfiguration

class ConfigurationViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val configuration = getDataPartLiveData<AppConfiguration>("CONFIGURATION")
}
