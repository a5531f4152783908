package locator

import android.content.Context
import dagger.hilt.EntryPoints

/**
 * Hands out the application component's provider interfaces (DataRepositories, FavoritesProvider,
 * UserComponentProvider, ...) to code that holds only a context.
 */
object ServiceLocator {
    /**
     * The lookup uses the application context rather than the passed context. A component that
     * does not implement type throws ClassCastException; a null lookup result throws
     * NullPointerException carrying message.
     */
    @JvmStatic
    @JvmOverloads
    operator fun <T> get(context: Context, type: Class<T>, message: String = "get(...)"): T =
        EntryPoints.get(context.applicationContext, type) ?: throw NullPointerException(message)
}
