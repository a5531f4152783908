package app.dependencies

import com.cytadex.CytadexApplication

/**
 * The app's generated API endpoints, built for the application that asks for them. No endpoint of
 * it is read in the tree yet.
 */
class GenApiEndpoints(val application: CytadexApplication<*, *, *>) {

    object Factory {
        fun create(application: CytadexApplication<*, *, *>) = GenApiEndpoints(application)
    }
}
