package app.dependencies

import com.cytadex.CytadexApplication

/**
 * The app's generated API endpoints, built for the application that asks for them. Nothing in the
 * app reads an endpoint of it.
 */
class GenApiEndpoints(val application: CytadexApplication<*, *, *>) {

    object Factory {
        fun create(application: CytadexApplication<*, *, *>) = GenApiEndpoints(application)
    }
}
