/*
 * Builds the generated API endpoints and services from the application on first use of each lazy
 * value. The nested Factory makes instances for the InitOnceHolder base, and get() reads through
 * the shared FACTORY.
 */
package app.dependencies

import app.util.InitOnceHolder

import com.cytadex.CytadexApplication

class AppDependencies(val application: CytadexApplication<*, *, *>) {

    val lazyGenApi = lazy { GenApiEndpoints.Factory.create(application) }

    /**
     * Services receive this whole object, so they can reach the other dependencies.
     */
    val lazyServices = lazy { Services.Factory.create(this) }

    class Factory : InitOnceHolder<CytadexApplication<*,*,*>, AppDependencies>() {
        override fun create(application: CytadexApplication<*,*,*>) = AppDependencies(application)
    }

    companion object {
        @JvmField
        val FACTORY = Factory()

        @JvmStatic
        fun get(): AppDependencies = FACTORY.get()
    }
}
