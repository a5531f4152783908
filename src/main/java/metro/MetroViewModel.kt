package metro

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cytadex.extension.getDataPartLiveData

class MetroViewModel(application: Application) : AndroidViewModel(application) {

    val metroContext = getDataPartLiveData("METRO_CONTEXT")
}
