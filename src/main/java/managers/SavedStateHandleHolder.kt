package managers

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Holds the creation extras of the activity that view models of its retained component build
 * their saved state from; the activity sets them again after onDestroy cleared them.
 */
class SavedStateHandleHolder(var defaultExtras: CreationExtras?) {

    /** Only a ComponentActivity hands in creation extras when the holder is made. */
    val isComponentActivity: Boolean = defaultExtras != null
}
