package app.fentetix.ui

import com.cytadex.CytadexApplication
import com.cytadex.extension.getRequestContext
import com.cytadex.request.RequestContext
import crash.CrashReporter

/** The micro-mobility purchase's start: loads the app's request context, and reports the failures of that start. */
class ErrorReporter private constructor() {

    fun load(): RequestContext = CytadexApplication.getInstance().getRequestContext()

    fun report(e: Exception) = CrashReporter.get().report(e)

    companion object {
        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance() = instance
    }
}
