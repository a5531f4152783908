package viewmodel

import androidx.lifecycle.u0_2
import java.lang.reflect.Modifier

/** ViewModel instantiator. */
object ViewModelInstantiator {
    /**
     * Creates a new view model.
     *
     * @param viewModelClass The runtime type of the view model.
     * @return A new instance of the view model.
     * @throws RuntimeException If a problem occurs invoking the view model.
     */
    fun newViewModel(viewModelClass: Class<*>): u0_2 {
        // Only a declared no-argument constructor is accepted; its absence fails with a
        // RuntimeException.
        val constructor = try {
            viewModelClass.getDeclaredConstructor()
        } catch (error: NoSuchMethodException) {
            throw RuntimeException(
                "Cannot create an instance of $viewModelClass",
                error
            )
        }

        // A non-public constructor is rejected before any instance is attempted.
        if (!Modifier.isPublic(constructor.modifiers)) {
            throw RuntimeException("Cannot create an instance of $viewModelClass")
        }

        // Instantiation and access failures are both wrapped the same way, keeping the cause.
        return try {
            constructor.newInstance() as u0_2
        } catch (error: InstantiationException) {
            throw RuntimeException(
                "Cannot create an instance of $viewModelClass",
                error
            )
        } catch (error: IllegalAccessException) {
            throw RuntimeException(
                "Cannot create an instance of $viewModelClass",
                error
            )
        }
    }
}
