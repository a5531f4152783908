/*
 * Creates threads that all share one name and the daemon setting fixed at construction.
 */
package concurrent

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(val name: String, val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable?): Thread {
        val thread = Thread(runnable, this.name)
        thread.isDaemon = this.daemon
        return thread
    }
}
