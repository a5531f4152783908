package viewmodel2

import androidx.compose.runtime.Composable
import androidx.lifecycle.m_2
import androidx.lifecycle.u0_2
import androidx.lifecycle.x0_2
import androidx.lifecycle.z0_2
import n5.a_2
import xd0.d_2

/**
 * Returns an existing [u0_2] scoped to [viewModelStoreOwner], or a new one if a previous one does not
 * exist.
 *
 * @param modelClass the class object for the [u0_2].
 * @param extras the creation extras that provides extra information for the creation of the [u0_2].
 * Returns a new or existing ViewModel of type [VM].
 */
@Composable
fun <VM : u0_2> viewModel(
    modelClass: d_2<VM>,
    viewModelStoreOwner: z0_2,
    extras: a_2,
): VM {
    // Owners of type m_2 pass their store, their default factory and the given extras. Other
    // owners go through x0_2.b_2.a.
    val factory = if (viewModelStoreOwner is m_2) {
        x0_2(
            viewModelStoreOwner.viewModelStore,
            viewModelStoreOwner.defaultViewModelProviderFactory,
            extras,
        )
    } else {
        x0_2.b_2.a(viewModelStoreOwner, null, 6)
    }

    // The class name forms the lookup key. When p() gives null, creation fails with
    // IllegalArgumentException.
    val canonicalName = modelClass.p()
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    // The key depends only on the class name. Repeated calls with the same class and owner share
    // one key.
    return factory.a.a("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass)
}
