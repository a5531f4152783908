package viewmodel

import androidx.lifecycle.u0_2
import androidx.lifecycle.x0_2
import extras.ViewModelExtras
import mapping.JvmClassMapping
import reflect.ClassKeyResolver

/** Simply returns new view model instances. */
object ViewModelFactory : x0_2.c_2 {
    /**
     * Returns a new view model instance.
     *
     * @param modelClass The class of the requested view model.
     * @return A new view model instance.
     */
    override fun a(modelClass: ClassKeyResolver, extras: ViewModelExtras): u0_2 {
        // Extras are ignored; the class is mapped to its Java class and built by its no-argument
        // constructor.
        return ViewModelInstantiator.newViewModel(JvmClassMapping.toJavaClass(modelClass))
    }
}
