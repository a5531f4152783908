package app.analytics2

import com.cytadex.CytadexApplication
import dagger.hilt.internal.GeneratedComponentManager
import kotlin.reflect.KClass

/**
 * Reaches the application's component from code that has no context of its own.
 */
object AppComponentResolver {

    /**
     * Returns the app-wide object of the given type: the component itself when it is of that type,
     * else what the component's accessor (a method with no arguments) of that type returns.
     *
     * @throws IllegalStateException when the application is not running or its component has no
     * such accessor
     */
    fun <T : Any> forceResolve(type: KClass<T>): T {
        val component = (CytadexApplication.getInstance() as? GeneratedComponentManager<*>)?.generatedComponent()
            ?: throw IllegalStateException("no application component to resolve ${type.java.name} from")
        if (type.isInstance(component)) return type.java.cast(component)
        val accessor = component.javaClass.methods.firstOrNull { it.parameterCount == 0 && it.returnType == type.java }
            ?: throw IllegalStateException("the application component provides no ${type.java.name}")
        return type.java.cast(accessor.invoke(component))
    }
}
